// Stand-in for the pay SDK's payment registry (com.zenbevio, not served by any registry): the running payment of each paying process, by its pid.
package com.zenbevio.secure.f;

import android.util.SparseArray;

import com.zenbevio.secure.model.PayInfo;

public class m {
    private static final SparseArray<PayInfo> payments = new SparseArray<>();

    public static synchronized PayInfo a(int callingPid) {
        return payments.get(callingPid);
    }

    public static synchronized void put(int callingPid, PayInfo info) {
        payments.put(callingPid, info);
    }

    public static synchronized void remove(int callingPid) {
        payments.remove(callingPid);
    }
}
