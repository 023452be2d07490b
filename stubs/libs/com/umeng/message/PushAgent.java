// Stand-in for com.umeng.message (PushAgent, not served by any registry; the push service is not rebuilt): the app only declares a field of this type.
package com.umeng.message;

/**
 * Empty here, whereas Umeng's PushAgent registers the device for push.
 */
public class PushAgent {
}
