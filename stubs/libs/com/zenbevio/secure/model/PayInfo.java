// Stand-in for the pay SDK's running payment (com.zenbevio, not served by any registry): its order and its outcome, which the SDK's page sets and PayService waits for.
package com.zenbevio.secure.model;

import android.app.Activity;

public class PayInfo {
    private final PayRequest payRequest;
    private final BasicInfo basicInfo = new BasicInfo();
    private PayResult payResult;
    private boolean ended;
    private boolean retry;
    private Activity page;

    public PayInfo(PayRequest payRequest) {
        this.payRequest = payRequest;
    }

    public PayRequest getPayRequest() {
        return payRequest;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public synchronized PayResult getPayResult() {
        return payResult;
    }

    /** Ends the payment with this result (the first one counts) and closes the page showing it. */
    public synchronized void setPayResult(PayResult result) {
        if (ended) {
            return;
        }
        payResult = result;
        ended = true;
        notifyAll();
        if (page != null) {
            page.finish();
        }
    }

    /** The page now showing this payment. */
    public synchronized void show(Activity page) {
        this.page = page;
    }

    /** The page asks for another attempt. */
    public synchronized void retry() {
        retry = true;
        notifyAll();
    }

    /** Waits until the page ends the payment (true) or asks for another attempt (false). */
    public synchronized boolean await() throws InterruptedException {
        while (!ended && !retry) {
            wait();
        }
        retry = false;
        return ended;
    }
}
