// Stand-in for com.umeng.socialize (SHARE_MEDIA, not served by any registry): the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only three platforms here, whereas Umeng's enum also lists QQ, QZONE and more.
     */
    SINA, WEIXIN, WEIXIN_CIRCLE
}
