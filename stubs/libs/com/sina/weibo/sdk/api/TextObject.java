// Stand-in for com.sina.weibo.sdk.api (TextObject, not served by any registry; the share service is not rebuilt): the text of a Weibo share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
