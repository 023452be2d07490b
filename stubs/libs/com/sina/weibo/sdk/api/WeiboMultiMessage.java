// Stand-in for com.sina.weibo.sdk.api (WeiboMultiMessage, not served by any registry; the share service is not rebuilt): the app only declares a field of this type.
package com.sina.weibo.sdk.api;

/**
 * Empty here, whereas the Weibo SDK's message carries text, image and media objects.
 */
public class WeiboMultiMessage {
}
