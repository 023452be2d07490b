package com.evnerel.shoppingmall.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享回调所需的activity入口
 *
 */
public class WXEntryActivity extends WXCallbackActivity
{
}
