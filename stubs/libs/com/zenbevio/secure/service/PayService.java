// Stand-in for the pay SDK's payment service (com.zenbevio, not served by any registry; the payment service is not rebuilt): every payment ends unpaid.
package com.zenbevio.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService extends Service {
    private IRemoteServiceCallback callback;

    private final IPayService.Stub binder = new IPayService.Stub() {
        @Override
        public void registerCallback(IRemoteServiceCallback cb) {
            callback = cb;
        }

        @Override
        public void unregisterCallback(IRemoteServiceCallback cb) {
            if (callback == cb) {
                callback = null;
            }
        }

        @Override
        public String pay(String orderInfo) {
            try {
                return new JSONObject().put("ret_code", "1006").put("ret_msg", "支付服务未接入，未支付").toString();
            } catch (JSONException e) {
                return "{}";
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
