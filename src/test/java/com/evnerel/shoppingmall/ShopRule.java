// Test helper: a JUnit rule that runs a fresh shop server stand-in per test, points the app at it, logs in and waits for the app's calls.
package com.evnerel.shoppingmall;

import android.content.Context;
import android.os.Looper;

import com.evnerel.shoppingmall.http.ApiClient;
import com.evnerel.shoppingmall.http.ApiStores;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.service.BaseService;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Use as {@code @Rule public ShopRule shop = new ShopRule();} in a Robolectric test. */
public class ShopRule extends ExternalResource {

    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "abc12345";
    static final long TIMEOUT_MS = 10000;

    private ShopServer server;
    /** Tasks on the Rx io scheduler not yet finished: an app call counts from its subscribe until its reply is posted. */
    private final AtomicInteger ioTasks = new AtomicInteger();
    private ExecutorService ioThreads;

    @Override
    protected void before() {
        // Each test gets its own server, started here and stopped in after().
        server = new ShopServer(0);
        server.start();
        BaseService service = BaseService.getInstance();
        service.apiBaseUrl = server.baseUrl();
        // Login state in the BaseService singleton is reset so that no test starts logged in from
        // a previous one.
        service.loggedIn = false;
        service.token = "";
        service.refreshToken = "";
        service.openId = "";
        service.loginCode = 0;
        // ApiClient.retrofit is cleared here and in after(), so no test starts with one left over
        // from another test's server.
        ApiClient.retrofit = null;
        ioThreads = Executors.newCachedThreadPool();
        // The count rises when a task is handed to the scheduler, before any io thread picks it
        // up, so settle sees the task as busy from that moment. The finally block lowers the count
        // even when the task throws.
        final Scheduler io = Schedulers.from(task -> {
            ioTasks.incrementAndGet();
            ioThreads.execute(() -> {
                try {
                    task.run();
                } finally {
                    ioTasks.decrementAndGet();
                }
            });
        });
        // Every request for the io scheduler gets this one counting scheduler until after()
        // removes the handler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    @Override
    protected void after() {
        // The handler is removed before the pool is shut down; passing null restores RxJava's
        // default io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        ioThreads.shutdownNow();
        server.stop();
        ApiClient.retrofit = null;
    }

    public ShopServer server() {
        return server;
    }

    /** Logs the sample account in through the server and stores the result as LoginActivity.saveLoginInfo does. */
    public void login() {
        // Blocks the test thread until the login reply arrives; a non-zero code fails the test
        // with the server's message.
        LoginBean bean = ApiClient.getRetrofit().create(ApiStores.class).login(MOBILE, PASSWORD).blockingFirst();
        if (bean.getCode() != 0) {
            fail("login: " + bean.getMsg());
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                .putString("token", bean.getData().getToken())
                .putInt("id", bean.getData().getMember_id())
                .putString("t_token", bean.getData().getRefresh_token())
                .putString("phone", MOBILE)
                .commit();
        BaseService service = BaseService.getInstance();
        service.loggedIn = true;
        service.token = bean.getData().getToken();
        service.refreshToken = bean.getData().getRefresh_token();
        service.openId = MOBILE;
        service.loginCode = bean.getData().getMember_id();
    }

    /**
     * Runs the main looper until no io task is running (the app's calls run on the io scheduler, from
     * subscribe until the reply is posted) and the looper has stayed idle for a few rounds.
     */
    public void settle() {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // quiet counts consecutive rounds that began with no io task and an idle looper. Any busy
        // round resets it to 0, so the wait ends only after five idle rounds, about 100 ms.
        for (int quiet = 0; quiet < 5; ) {
            // busy is read before idle(), so work that idle() itself runs still marks this round
            // as busy.
            boolean busy = ioTasks.get() > 0 || !looper.isIdle();
            looper.idle();
            quiet = busy ? 0 : quiet + 1;
            pause(end, "settle");
        }
    }

    /** Runs the main looper until the condition holds. */
    public void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            // The looper runs before each check, so a condition that is already true returns after
            // one idle pass, without sleeping.
            looper.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause(end, "await");
        }
    }

    private static void pause(long end, String what) {
        if (System.currentTimeMillis() > end) {
            fail(what + ": timed out after " + TIMEOUT_MS + " ms");
        }
        try {
            // The 20 ms sleep lets io threads make progress between looper passes; an interrupt
            // becomes an assertion error.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
