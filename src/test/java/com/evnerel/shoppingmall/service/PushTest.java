/*
 * Drives the push service with a JSON extra and checks three effects: a posted notification, a
 * stored notice row and an EventBus message. A second test follows stored notices into the notice
 * list on the my tab and watches it reload on a later push. A third uploads a file and reads the
 * stored copy back from a folder under the temp directory. The push helper starts the service and
 * then idles the main looper, so work posted there is finished before any assertion.
 */
package com.evnerel.shoppingmall.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.ShopRule;
import com.evnerel.shoppingmall.db.NoticeBean;
import com.evnerel.shoppingmall.db.NoticeDao;
import com.evnerel.shoppingmall.message.EventMesage;
import com.evnerel.shoppingmall.ui.activity.MainActivity;
import com.evnerel.shoppingmall.ui.activity.NoticeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evnerel.shoppingmall.ui.activity.StartLaunchTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public ShopRule shop = new ShopRule();

    public static class Events {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(EventMesage event) {
            messages.add(event.getMessage());
        }
    }

    @Test
    public void pushMessageShowsStoresAndAnnouncesNotice() {
        Events events = new Events();
        // Registered only around the push, so that push is the only event counted.
        EventBus.getDefault().register(events);
        Context context = RuntimeEnvironment.getApplication();
        push("发货通知", "您的订单已发货");
        EventBus.getDefault().unregister(events);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is expected to post the notification under id 1.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("发货通知", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单已发货", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("新消息", n.tickerText.toString());
        // A channel must exist for the channel id the notification carries.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));

        // The first page of up to ten stored notices is expected to hold exactly this row, with
        // title, text and ticker copied from the push.
        List<NoticeBean> notices = NoticeDao.getInstance(context).queryPage(0, 10);
        assertEquals(1, notices.size());
        assertEquals("发货通知", notices.get(0).getTitle());
        assertEquals("您的订单已发货", notices.get(0).getNotice());
        assertEquals("新消息", notices.get(0).getTicker());
        assertEquals(1, events.messages.size());
        // The service announces a stored notice with the message notice; the next test shows an
        // open notice list reloading on such a push.
        assertEquals("notice", events.messages.get(0));
    }

    @Test
    public void messagesOnTheMyTabListTheStoredNoticesNewestFirstAndReloadOnAPush() {
        // Logs in first, because a logged-out tap on the my tab opens login instead of the tab.
        shop.login();
        push("发货通知", "您的订单已发货");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_my_fragment).performClick();
        shop.settle();
        main.findViewById(R.id.mine_xiaoxi).performClick();
        // The notice screen is built from the intent the main screen started, so any extras the
        // main screen sets are kept.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shop.settle();
        // NoticeDao is one per process, so notices of earlier tests may follow: only the newest rows are checked
        assertEquals("发货通知", texts(notices, R.id.notice_recycler, R.id.notice_title).get(0));
        assertEquals("您的订单已发货", texts(notices, R.id.notice_recycler, R.id.notice_text).get(0));

        // A push while the notice screen is open must reload it, with the newer notice placed
        // first.
        push("退款通知", "退款已到账");
        shop.settle();
        assertEquals(Arrays.asList("退款通知", "发货通知"), texts(notices, R.id.notice_recycler, R.id.notice_title).subList(0, 2));
    }

    /**
     * Builds the JSON the service parses: an outer body object holding title, text and a fixed
     * ticker. Title and text are pasted in unescaped, so they must not contain quotes or
     * backslashes.
     */
    private static void push(String title, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UmengNotificationService.class)
                .putExtra("body", "{\"body\":{\"title\":\"" + title + "\",\"text\":\"" + text + "\",\"ticker\":\"新消息\"}}");
        // startCommand with flags 0 and start id 1 runs onStartCommand once for this intent.
        Robolectric.buildService(UmengNotificationService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uploadStoresFileUnderItsKeyAndMissingFileFails() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        byte[] content = {1, 2, 3, 4};
        Files.write(photo.toPath(), content);
        final List<String> results = new ArrayList<>();
        FileService.ServiceCall call = new FileService.ServiceCall() {
            @Override
            public void onSuccess(String result) {
                results.add("ok " + result);
            }

            @Override
            public void onFailure(String message) {
                results.add("fail " + message);
            }
        };

        FileService.uploadFile(photo, call);
        assertEquals(1, results.size());
        // Drops the "ok " prefix to leave the storage key.
        String key = results.get(0).substring(3);
        // The key is a slash, an eight-digit folder, a slash, a 32-digit lowercase hex name and
        // the .jpg extension of the source file.
        assertTrue(key, key.matches("/\\d{8}/[0-9a-f]{32}\\.jpg"));
        // The stored copy lives under the system temp directory at a fixed bucket folder followed
        // by the key, and it must hold the same bytes.
        File stored = new File(System.getProperty("java.io.tmpdir"), "upyun/YOUR_BUCKET" + key);
        assertArrayEquals(content, Files.readAllBytes(stored.toPath()));

        // A file that does not exist must end in the failure callback rather than an exception.
        FileService.uploadFile(new File(photo.getParent(), "missing.jpg"), call);
        assertEquals(2, results.size());
        assertTrue(results.get(1), results.get(1).startsWith("fail "));
    }
}
