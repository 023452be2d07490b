/*
 * Wraps a result map in three read-only strings: the constructor copies out the three values once,
 * and since there are no setters they never change afterwards.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.Map;

/**
 * Reads the result map the Alipay SDK returns: resultStatus ("9000" is paid), result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A key missing from rawResult leaves its field null, and a null rawResult throws
     * NullPointerException. Later changes to the map do not reach this object. resultStatus is a
     * String, so compare it with equals, not ==.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
