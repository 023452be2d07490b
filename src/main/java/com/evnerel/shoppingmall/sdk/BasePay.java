/*
 * Declares a pay entry point for subclasses, plus a PayInfo holder carrying the activity, a
 * Handler and the order. PayInfo setters return the same object, so calls can be chained.
 */
package com.evnerel.shoppingmall.sdk;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.evnerel.shoppingmall.model.dao.PayOrderBeen;

public abstract class BasePay {
    public abstract void pay(PayInfo payInfo);

    public static class PayInfo {
        private Activity activity;
        private Handler handler;
        private PayOrderBeen.DataBean order;

        public Activity getActivity() {
            return activity;
        }

        public PayInfo setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Handler getHandler() {
            return handler;
        }

        public PayInfo setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Serializes the order with fastjson on every call, so changes made to the order after
         * setOrder appear in the result.
         */
        public String getOrderJson() {
            return JSON.toJSONString(order);
        }

        public PayOrderBeen.DataBean getOrder() {
            return order;
        }

        public PayInfo setOrder(PayOrderBeen.DataBean order) {
            this.order = order;
            return this;
        }
    }
}
