/*
 * Receives Umeng push messages, shows each one as a system notification, stores it in the local
 * notice table and announces it on the EventBus. onMessage takes the JSON text from the "body"
 * extra and hands it to a Handler. Parsing, notifying and the database write therefore run on the
 * looper of the thread that created the service, not on the caller's thread. The handler uses the
 * NoticeDao set in onStart, so onStart has to run before the first message is handled.
 */
package com.evnerel.shoppingmall.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.db.NoticeBean;
import com.evnerel.shoppingmall.db.NoticeDao;
import com.evnerel.shoppingmall.message.EventMesage;
import com.evnerel.shoppingmall.model.dao.UMengBean;
import com.umeng.message.UmengMessageService;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class UmengNotificationService extends UmengMessageService {

    private NotificationManager notificationManager = null;

    private NoticeDao noticeDao;
    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
        noticeDao = NoticeDao.getInstance(this);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // The "body" extra carries the JSON text that the handler later parses into UMengBean.
        String   message = intent.getStringExtra("body");
        Log.e("友盟消息：1", message);
        Message m = new Message();
        m.what = 0;
        m.obj = message;
        messageHandler.sendMessage(m);
    }

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            UMengBean uMengBean = new Gson().fromJson(msg.obj.toString(), UMengBean.class);

            Notification.Builder notification = new Notification.Builder(UmengNotificationService.this);

            notification.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(uMengBean.getBody().getTitle())
                    .setContentText(uMengBean.getBody().getText())
                    .setTicker(uMengBean.getBody().getTicker())
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
            // From Android 8 a notification without a channel is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second one, so doing
                // this on every message is harmless.
                notificationManager.createNotificationChannel(new NotificationChannel("notice", getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
                notification.setChannelId("notice");
            }
            // The id is fixed at 1, so each new push replaces the previous notification instead of
            // stacking beside it.
            notificationManager.notify(1, notification.build());


            // The stored time is local time formatted down to the minute.
            SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式

            noticeDao.insertNotice(new NoticeBean(uMengBean.getBody().getTitle(),
                    uMengBean.getBody().getText(),
                    uMengBean.getBody().getTicker(),
                    df.format(System.currentTimeMillis()) ));

            // Posted after insertNotice returns, telling any subscriber that a new notice has been
            // recorded.
            EventBus.getDefault().post(new EventMesage("notice"));

        }
    };
}
