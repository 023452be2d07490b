/*
 * Runs a payment through a bound remote pay service. doPay adds fields to the order JSON, binds
 * the service if needed, and starts a worker thread that waits on lock until onServiceConnected
 * supplies the service. The worker registers the callback and makes the blocking pay call, then
 * unregisters, unbinds and clears payService, so every payment binds afresh. The caller gets the
 * outcome only as a Message on its Handler, carrying either the result string or the exception
 * text. The pay* methods differ only in the pay_product code and whether sign_mode is added.
 */
package com.evnerel.shoppingmall.sdk.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;
import com.zenbevio.secure.service.PayService;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {
    static final String TAG = "MobileSecurePayer";
    /**
     * doPay sets this, and it is cleared once the service's pay call returns or fails. While it is set,
     * doPay returns false.
     */
    boolean inProgress = false;
    /**
     * Set by the connection callback on the main thread and read by the worker thread; null means
     * the next doPay must bind.
     */
    IPayService payService = null;
    /**
     * Kept so the remote callback can launch activities and the worker can unbind through the same
     * application context.
     */
    Activity activity = null;
    /**
     * Monitor for handing payService from the connection callback to the worker thread.
     */
    Integer lock = 0;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                synchronized (lock) {
                    payService = IPayService.Stub.asInterface(service);
                    // Wakes the worker if it is already waiting. If the worker has not yet reached
                    // its check, it finds payService non-null and skips the wait.
                    lock.notify();
                }
            } catch (Exception e) {
                Log.d(TAG, e.getLocalizedMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            payService = null;
        }
    };
    private IRemoteServiceCallback callback = new IRemoteServiceCallback.Stub() {
        @Override
        public void startActivity(String packageName, String className,
                                  int iCallingPid, Bundle bundle) throws RemoteException {
            // Launches the component the service names and puts the service's pid in the extras
            // under CallingPid; a null bundle is replaced so the pid can still be added.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            if (bundle == null) {
                bundle = new Bundle();
            }
            try {
                bundle.putInt("CallingPid", iCallingPid);
                intent.putExtras(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent.setClassName(packageName, className);
            activity.startActivity(intent);

        }

        @Override
        public boolean isHideLoadingScreen() throws RemoteException {
            return false;
        }

        @Override
        public void payEnd(boolean issuccess, String msg) throws RemoteException {
        }
    };

    public boolean payNormal(String strOrderInfo, Handler mHandler,
                             int ePlatformErrorCode, Activity mContext, boolean isNeedCallbackCodes) {
        return doPay(strOrderInfo, mHandler, ePlatformErrorCode, mContext, "2", false, isNeedCallbackCodes);
    }

    public boolean payAgreement(String strOrderInfo, Handler mHandler,
                                int ePlatformErrorCode, Activity mContext, boolean isNeedCallbackCodes) {
        return doPay(strOrderInfo, mHandler, ePlatformErrorCode, mContext, "6", true, isNeedCallbackCodes);
    }

    public boolean payQuick(String strOrderInfo, Handler mHandler,
                            int ePlatformErrorCode, Activity mContext, boolean isNeedCallbackCodes) {
        return doPay(strOrderInfo, mHandler, ePlatformErrorCode, mContext, "1", true, isNeedCallbackCodes);
    }

    public boolean payDirect(String strOrderInfo, Handler mHandler,
                             int ePlatformErrorCode, Activity mContext, boolean isNeedCallbackCodes) {
        return doPay(strOrderInfo, mHandler, ePlatformErrorCode, mContext, "1", false, isNeedCallbackCodes);
    }

    public boolean payBasic(String strOrderInfo, Handler mHandler,
                            int ePlatformErrorCode, Activity mContext, boolean isNeedCallbackCodes) {
        return doPay(strOrderInfo, mHandler, ePlatformErrorCode, mContext, "0", false, isNeedCallbackCodes);
    }

    public boolean payAgreementNoSign(String strOrderInfo, Handler mHandler,
                                      int ePlatformErrorCode, Activity mContext, boolean isNeedCallbackCodes) {
        return doPay(strOrderInfo, mHandler, ePlatformErrorCode, mContext, "6", false, isNeedCallbackCodes);
    }

    public boolean doPay(String strOrderInfo, final Handler mHandler,
                         final int ePlatformErrorCode,
                         final Activity mContext,
                         final String strPayProduct, boolean isSign, boolean isNeedCallbackCodes) {

        // A second payment on this instance is refused while one is running; the caller gets false
        // and no message is sent.
        if (inProgress) {
            return false;
        }
        inProgress = true;
        final String orderInfo;
        // Each step parses and re-serializes the JSON. If a parse fails, steps already done are
        // kept and the rest are skipped; if the first parse fails, the order string is sent
        // unchanged.
        try {
            if (isNeedCallbackCodes) {
                strOrderInfo = new JSONObject(strOrderInfo).put("test_mode", "1").toString();
            }
            if (isSign) {
                strOrderInfo = new JSONObject(strOrderInfo).put("sign_mode", "1").toString();
            }
            // For example, payBasic adds only pay_product 0, while payAgreement adds sign_mode 1
            // and pay_product 6.
            strOrderInfo = new JSONObject(strOrderInfo).put("pay_product", strPayProduct).toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        orderInfo = strOrderInfo;
        activity = mContext;
        // Bound through the application context with BIND_AUTO_CREATE; onServiceConnected later
        // hands the service to the worker.
        if (payService == null)
            activity.getApplicationContext().bindService(new Intent(mContext, PayService.class), connection, Context.BIND_AUTO_CREATE);

        // The pay call blocks, so it runs off the calling thread, and doPay returns true at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        if (payService == null)
                            lock.wait();
                    }
                    payService.registerCallback(callback);
                    // Blocks until the service finishes; the returned string is forwarded as is.
                    String result = payService.pay(orderInfo);

                    // Cleared before unbinding, so a new doPay can start as soon as this result
                    // exists.
                    inProgress = false;
                    payService.unregisterCallback(callback);
                    activity.getApplicationContext().unbindService(connection);
                    // Set to null so the next doPay binds the service again instead of reusing
                    // this reference.
                    payService = null;
                    Message msg = new Message();
                    // what carries the caller's code on both success and failure, so the receiver
                    // tells them apart only by obj.
                    msg.what = ePlatformErrorCode;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    inProgress = false;
                    activity.getApplicationContext().unbindService(connection);
                    payService = null;
                    Message msg = new Message();
                    msg.what = ePlatformErrorCode;
                    msg.obj = e.toString();
                    mHandler.sendMessage(msg);
                }
            }
        }).start();

        return true;
    }
}
