/*
 * Implements pay by passing the order's JSON, the Handler and the Activity to
 * MobileSecurePayer.payBasic.
 */
package com.evnerel.shoppingmall.sdk;

import com.evnerel.shoppingmall.sdk.utils.MobileSecurePayer;

public class Lian2Pay extends BasePay {
    /* 支付状态 0000表示支付成功，2008表示支付处理中，其它表示支付失败。*/
    public final static String SUCCESS_CODE = "0000";
    public final static String PENDING_CODE = "2008";
    private int payMethod = 1;
    private boolean testMode = false;

    @Override
    public void pay(PayInfo payInfo) {
        MobileSecurePayer msp = new MobileSecurePayer();
        // The 1 becomes msg.what of the result message, and false keeps test_mode out of the
        // order.
        msp.payBasic(payInfo.getOrderJson(), payInfo.getHandler(), 1, payInfo.getActivity(), false);
    }
}
