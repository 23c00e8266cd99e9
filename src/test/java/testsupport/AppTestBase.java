/*
 * Base class for the Robolectric tests. Before each test it starts the API server on a free port
 * and points ServerConfig.baseUrl at it. After each test it stops the server and resets the app's
 * static state, so the next test starts fresh. The static helpers launch screens through LaunchApp
 * and read views, toasts, dialogs and strings.
 */
package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.ads.AdsManager;
import app.analytics.BillingAdManager;
import app.http.ServerConfig;
import app.net.AppContext;
import app.net.request.user.QueryUserInfoResp;
import backend.ApiServer;
import c.d.a.a.a.c.ads.AdDisplayManager;
import launcher.LaunchApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Starts the back-end stand-in on a free loopback port and points the app at it; clears the app's statics after
 * each test, since Robolectric keeps them between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free loopback port instead of a fixed one.
        server = ApiServer.start(0);
        // This must happen before any screen launches, since the app builds request URLs from
        // baseUrl.
        ServerConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // These statics hold user info, the picked server, ads and billing. If left set, a later
        // test would see a previous test's VIP flag, server or billing client.
        AppContext.settings = new QueryUserInfoResp();
        AppContext.selectedServer = null;
        AppContext.ready = false;
        AdsManager.instance = null;
        AdDisplayManager.adManager = null;
        AdDisplayManager.disabled = false;
        BillingAdManager.interstitialShown = false;
        BillingAdManager.rewardedShown = false;
        BillingAdManager.pendingCallback = null;
        com.android.billingclient.api.BillingClientImpl.resetForTest();
        // EventBus.getDefault is a process-wide singleton. Clearing its private subscriber maps by
        // reflection drops activities registered in earlier tests, so posted events reach only the
        // current test's subscribers.
        for (String name : new String[]{"typesBySubscriber", "subscriptionsByEventType"}) {
            Field field = EventBus.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(EventBus.getDefault())).clear();
        }
    }

    /** Runs the main looper while the app's worker threads finish. */
    protected static void settle(long millis) {
        // millis is how long, in milliseconds, the main looper runs while the workers finish.
        LaunchApp.settle(millis);
    }

    /** Launches the manifest's launcher activity and lets the splash run into Home. */
    protected static Activity launchToHome() {
        return LaunchApp.splashToHome(LaunchApp.launch());
    }

    protected static String text(Activity activity, int id) {
        // The view under id must be a TextView, and the text is returned as a plain String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void clickIn(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        view.performClick();
    }

    protected static String string(int id, Object... args) {
        // args fill the string's format placeholders, as in string(R.string.freetrial, "$0.99").
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
