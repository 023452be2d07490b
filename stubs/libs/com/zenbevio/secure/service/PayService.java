// Stand-in for the pay SDK's payment service (com.zenbevio, not served by any registry; the payment service is not rebuilt): every attempt ends unpaid, shown on the SDK's failure page.
package com.zenbevio.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;
import com.zenbevio.secure.a.PayFailActivity;
import com.zenbevio.secure.f.m;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService extends Service {
    /** The refusal: no bank is reached, so nothing is paid. */
    static final String UNPAID_CODE = "9999";
    static final String UNPAID_MSG = "支付服务未接入，未支付";
    /** Failure-page flags (hex, before the code): 1001 = retry and confirm, no call centre (no service phone). */
    static final String UNPAID_FLAGS = "09";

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
        public String pay(String orderInfo) throws RemoteException {
            PayResult refused = new PayResult(UNPAID_CODE, UNPAID_MSG);
            IRemoteServiceCallback cb = callback;
            PayInfo info;
            try {
                info = new PayInfo(new PayRequest(new JSONObject(orderInfo)));
            } catch (JSONException e) {
                return refused.toJson();
            }
            if (cb == null) {
                return refused.toJson();
            }
            int pid = Binder.getCallingPid();
            m.put(pid, info);
            try {
                // Each attempt is refused; the failure page ends the payment or asks for another attempt.
                do {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PAY_RESULT_FAILURE", refused);
                    bundle.putString("PAY_RESULT_RETCODE", UNPAID_FLAGS + refused.ret_code);
                    bundle.putString("PAY_RESULT_RETMSG", refused.ret_msg);
                    cb.startActivity(getPackageName(), PayFailActivity.class.getName(), pid, bundle);
                } while (!info.await());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return refused.toJson();
            } finally {
                m.remove(pid);
            }
            return info.getPayResult().toJson();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
