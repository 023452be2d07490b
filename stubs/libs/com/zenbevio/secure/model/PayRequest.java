// Stand-in for the pay SDK's order model (com.zenbevio, not served by any registry): the order the app hands to PayService, read from its JSON.
package com.zenbevio.secure.model;

import org.json.JSONObject;

public class PayRequest {
    /** Set when a saved card (its agreement number) pays. */
    public String agree_no;
    public String pay_product;

    public PayRequest(JSONObject order) {
        agree_no = order.isNull("agree_no") ? null : order.optString("agree_no");
        pay_product = order.optString("pay_product");
    }
}
