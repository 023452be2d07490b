// Stand-in for com.alipay.sdk (PayTask, not served by any registry; the Alipay service is not rebuilt): every payment comes back unpaid unless a test set the next result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook, never called by the app: the next payV2 returns this map (e.g. resultStatus "9000"), once. */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        return result;
    }

    /**
     * This payV2 never contacts Alipay and ignores orderInfo and showLoading, unlike the SDK,
     * which runs a real payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = takeNextResult();
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付宝未接入，未支付");
        }
        return new HashMap<>(result);
    }
}
