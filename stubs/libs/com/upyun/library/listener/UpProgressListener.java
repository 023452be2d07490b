// Stand-in for com.upyun.library (UpProgressListener, not served by any registry): the app passes none, so no progress is reported.
package com.upyun.library.listener;

public interface UpProgressListener {
}
