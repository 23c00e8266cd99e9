/*
 * Drives the Home screen through connecting, charging, disconnecting and switching servers in
 * Robolectric, checking the screen, the notification and the fake server's sessions. launch opens
 * Home and can build the FlowCountService from the intent Home recorded. pick taps the server
 * button, opens ServerActivity from its recorded intent and clicks a row of the free list. allow
 * answers the VPN consent with OK and runs LocalVPNService from its recorded intent. The static
 * home and flow set by launch are read by every helper, so each test must call launch first, and
 * the @After hook cancels Home's timer and destroys the counter.
 */
package jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.net.AppContext;
import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.EvenMoreActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.ServerActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.service.FlowCountService;
import com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad.LocalVPNService;

import launcher.LaunchApp;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTrafficStats;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConnectTest extends AppTestBase {

    /**
     * Set by launch and read by every static helper; all helpers fail with a null pointer until
     * launch has run.
     */
    static HomeActivity home;
    /**
     * Null after launch(false), so stop skips it, but notification() then fails.
     */
    static ServiceController<FlowCountService> flow;

    /** Home as the launcher opens it; with counter, the FlowCountService Home starts is created too. */
    public static HomeActivity launch(boolean counter) {
        home = (HomeActivity) launchToHome();
        // The service is built from the intent Home really started, so next throws if Home did not
        // start it; with counter false no service intent is taken from the queue.
        flow = counter ? Robolectric.buildService(FlowCountService.class, next(FlowCountService.class)).create() : null;
        return home;
    }

    @After
    public void stopTimers() {
        // Runs after every test, so no Home timer or counter from one test keeps ticking into the
        // next.
        stop();
    }

    public static void stop() {
        home.timer.cancel();
        if (flow != null) {
            flow.destroy();
        }
    }

    /** The next started activity or service of that type (Robolectric only records them). */
    public static Intent next(Class<?> type) {
        // Robolectric keeps started services and started activities in separate queues, so the
        // type decides which queue is drained.
        boolean service = Service.class.isAssignableFrom(type);
        // Each call pops one intent, so intents of other types queued before the match are thrown
        // away and later calls cannot find them; the loop ends when the queue returns null.
        for (Intent intent; (intent = service ? shadowOf(home).getNextStartedService() : shadowOf(home).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Runs the main looper's clock on (posted delays, the ring's animation). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The user taps the server button, then a free server (0 us, 1 gb, 2 de): it is saved and connected. */
    public static void pick(int position) {
        click(home, R.id.ly_gofast);
        // The ServerActivity is created from the intent the click recorded; its freeFragment holds
        // the list of free servers.
        ListView list = ((ServerActivity) LaunchApp.start(next(ServerActivity.class))).freeFragment.listView;
        // The row view comes from the adapter, and position and id are both the row index, so
        // pick(2) clicks the third row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle(1500);
    }

    /** The user allows the VPN; Android then runs LocalVPNService, which brings the tunnel up. */
    public static LocalVPNService allow() {
        // The consent request is the next activity started for a result; giving RESULT_OK back for
        // that same intent stands for the user's yes.
        Intent consent = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(consent, Activity.RESULT_OK, null);
        // startCommand(0, 1) delivers the start with no flags and start id 1, as Android would
        // after consent.
        LocalVPNService vpn = Robolectric.buildService(LocalVPNService.class, next(LocalVPNService.class)).create()
                .startCommand(0, 1).get();
        // 3000 ms of main-looper time lets the posted steps that bring the tunnel up run before
        // the caller checks.
        idle(3000);
        return vpn;
    }

    static String sessionId() {
        // The session id the app stored for the open connection; "" when none was saved.
        return ServerPrefs.getStringPref(AppContext.context, "ROCKET_KEY_SERVER_SESSIONID", "");
    }

    static Notification notification() {
        // Reads the notification with id 1 from the counter service's NotificationManager, so it
        // needs launch(true).
        return shadowOf((NotificationManager) flow.get().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    static int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void connectShowsConnectedAndTheSpeedNotification() throws Exception {
        launch(true);
        pick(2);
        assertEquals(string(R.string.connecting), text(home, R.id.tv_connect));
        assertEquals("127.0.0.4", allow().vpnConfig.server);
        assertEquals(string(R.string.openSuccess), lastToast());
        assertEquals(string(R.string.connected), text(home, R.id.tv_connect));
        assertEquals(View.VISIBLE, visibility(R.id.ll_vpn_disconnect_layout));
        assertEquals("Germany", text(home, R.id.tv_fastserver));
        assertEquals(100043, server.session(sessionId()).getLong("serverId"));
        // Another 3500 ms lets the counter post its speed notification.
        settle(3500);
        // The notification's RemoteViews are inflated into a throwaway FrameLayout so their texts
        // can be read.
        View shown = notification().contentView.apply(home, new FrameLayout(home));
        assertEquals("Germany", ((TextView) shown.findViewById(R.id.tv_servername)).getText().toString());
        // No traffic was sent, so the upload speed is 0KB/s.
        assertEquals("0KB/s", ((TextView) shown.findViewById(R.id.tv_senddata)).getText().toString());
    }

    @Test
    public void whileConnectedMinutesAreChargedTheSessionReportedAndClosedWhenUsedUp() throws Exception {
        launch(true);
        pick(0);
        allow();
        settle(3500);
        JSONObject session = server.session(sessionId());
        // After allow's 3000 ms and 3500 ms more, at least 3 units of duration must have been
        // reported.
        assertTrue(session.getLong("duration") >= 3);
        assertTrue(session.getBoolean("open")); // the running report keeps it open
        assertEquals(0, session.getLong("totalTxKbs"));
        assertNotNull(notification());
        // Turning the notification switch off on the More screen must remove the speed
        // notification.
        click(home, R.id.iv_more);
        click(LaunchApp.start(next(EvenMoreActivity.class)), R.id.tv_notifcation);
        settle(3200);
        assertNull(notification());
        HomeActivity.TimerTickTask clock = home.timerTask;
        // The tick task is cancelled so the timer no longer runs it and the test drives it by
        // hand, one run standing for one second.
        clock.cancel();
        // 60 runs are one minute, so the one-hour balance shows 59 minutes left.
        for (int second = 0; second < 60; second++) {
            clock.run();
        }
        settle(100);
        assertEquals("59" + string(R.string.Remaining_minute), text(home, R.id.tv_show_time));
        // 59 × 60 = 3540 more runs use up the rest: 60 + 3540 = 3600 seconds, the whole hour.
        for (int second = 0; second < 59 * 60; second++) {
            clock.run();
        }
        // The close that starts when time runs out needs looper time and then settling before the
        // toast and button change.
        idle(5000);
        settle(1500);
        assertEquals(string(R.string.closeSuccess), lastToast());
        assertEquals(string(R.string.connect), text(home, R.id.tv_connect));
        assertNull(LocalVPNService.vpnInterface);
    }

    @Test
    public void eachSessionCountsOnlyItsOwnTrafficAndTheCounterIsReleasedOnDestroy() throws Exception {
        launch(true);
        FlowCountService counter = flow.get();
        // Only the manual runs below may tick, so the counter's own timer is stopped.
        counter.timer.cancel();
        Thread.sleep(200); // a tick already running finishes
        counter.vpnRunning = true;
        // 100 × 1024 bytes is 100 KB sent.
        ShadowTrafficStats.setTotalTxBytes(100 * 1024);
        for (int tick = 0; tick < 3; tick++) {
            counter.flowCountTask.run();
        }
        // Three ticks at a steady total leave the count at the 100 KB since the counter started.
        assertEquals(Long.valueOf(100), counter.totalUpKb);
        counter.vpnRunning = false;
        ShadowTrafficStats.setTotalTxBytes(600 * 1024); // traffic while the VPN is off
        counter.flowCountTask.run();
        counter.vpnRunning = true;
        ShadowTrafficStats.setTotalTxBytes(650 * 1024);
        for (int tick = 0; tick < 3; tick++) {
            counter.flowCountTask.run();
        }
        // The 500 KB sent while the VPN was off is left out and counting restarts from 600: 650 −
        // 600 = 50, not 100 + 50 or 550.
        assertEquals(Long.valueOf(50), counter.totalUpKb);
        flow.destroy();
        // Cleared so the @After stop does not destroy the service a second time.
        flow = null;
        assertTrue(counter.executor.isShutdown());
        assertFalse(EventBus.getDefault().isRegistered(counter));
    }

    @Test
    public void disconnectAsksFirstThenClosesTheSession() throws Exception {
        launch(false);
        pick(1);
        allow();
        click(home, R.id.ll_vpn_disconnect_layout);
        // btn_no declines, so the session must stay open and the screen stay connected.
        clickIn(latestDialog(), R.id.btn_no);
        settle(1500);
        assertFalse(latestDialog().isShowing());
        assertEquals(string(R.string.connected), text(home, R.id.tv_connect));
        assertEquals(1, server.openSessions());
        click(home, R.id.ll_vpn_disconnect_layout);
        // btn_yes confirms, and the session must then be closed on the server and locally.
        clickIn(latestDialog(), R.id.btn_yes);
        settle(1500);
        assertEquals(string(R.string.closeSuccess), lastToast());
        assertEquals(View.VISIBLE, visibility(R.id.ll_vpn_connect_layout));
        assertEquals(string(R.string.connect), text(home, R.id.tv_connect));
        assertEquals(0, server.openSessions());
        assertNull(LocalVPNService.vpnInterface);
    }

    @Test
    public void switchingServerClosesTheSessionThenConnectsTheNewServer() throws Exception {
        launch(false);
        pick(0);
        allow();
        String first = sessionId();
        // Picking a server while connected must first close the open session; the idle and settle
        // give that close time before the new consent is answered.
        pick(1);
        idle(2000);
        settle(1500);
        allow();
        // The first session is closed and only the new one is open.
        assertFalse(server.session(first).getBoolean("open"));
        assertEquals(1, server.openSessions());
        // Row 1 is the United Kingdom server with fake id 100042.
        assertEquals(100042, server.session(sessionId()).getLong("serverId"));
        assertEquals(string(R.string.connected), text(home, R.id.tv_connect));
        assertEquals("United Kingdom", text(home, R.id.tv_fastserver));
    }
}
