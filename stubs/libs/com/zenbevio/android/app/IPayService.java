// Stand-in for the pay SDK's service interface (com.zenbevio, not served by any registry): a local Binder interface in the app's own process.
package com.zenbevio.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPayService extends IInterface {
    void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

    /** Runs one payment and blocks until it ends; answers the result JSON (ret_code, ret_msg). */
    String pay(String orderInfo) throws RemoteException;

    abstract class Stub extends Binder implements IPayService {
        private static final String DESCRIPTOR = "com.zenbevio.android.app.IPayService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service runs in this process, so the binder is the Stub itself. */
        public static IPayService asInterface(IBinder binder) {
            // A binder from another process gives null here, whereas an AIDL-generated Stub wraps
            // it in a Proxy.
            return binder == null ? null : (IPayService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
