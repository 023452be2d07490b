// Stand-in for com.upyun.library (UpCompleteListener, not served by any registry): told whether an upload succeeded, with its save key or the reason it failed.
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
