// Stand-in for com.umeng.message (UmengMessageService, not served by any registry; the push service is not rebuilt): a Service that hands each started Intent to onMessage.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        onMessage(this, intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
