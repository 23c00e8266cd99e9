/*
 * Checks single-screen rules by starting an activity directly with start, or by going through
 * Home. The cases are the splash's handling of a code-3 config reply, the picker's five-second
 * refresh throttle, the VIP list being locked and then unlocked, empty feedback, and the rate-app
 * intent when the store package is installed.
 */
package rules;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.EvenMoreActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.PayPurchaseActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.ServerActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.UserFeedbackActivity;

import app.home.callback.FristConfigListener;
import app.net.AppContext;
import jobs.ServerPickTest;
import launcher.LaunchApp;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreenRulesTest extends AppTestBase {

    static Activity start(Class<?> screen) {
        // Starts the screen on its own, without the splash or Home running first.
        return LaunchApp.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void aRefusedLoginSaysTheConnectionIsAbnormal() {
        FristActivity splash = (FristActivity) LaunchApp.launch();
        settle(3000);
        // Feeds the listener a refusal directly rather than through the server. Code 3 toasts
        // Abnormal_connection.
        new FristConfigListener(splash).onSuccess("{\"resultCode\":3,\"resultMsg\":\"token refused\"}");
        settle(100);
        assertEquals(string(R.string.Abnormal_connection), lastToast());
    }

    @Test
    public void aSecondRefreshWithinFiveSecondsOnlyToasts() {
        Activity picker = start(ServerActivity.class);
        click(picker, R.id.iv_refresh);
        settle(300);
        click(picker, R.id.iv_refresh);
        settle(300);
        // The second tap within five seconds shows refresh_server and sends no request.
        assertEquals(string(R.string.refresh_server), lastToast());
        assertEquals(1, server.requestCount("/server"));
        // Advancing the main looper by five seconds ends the throttle window, so the third tap
        // requests the list again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(picker, R.id.iv_refresh);
        settle(300);
        assertEquals(2, server.requestCount("/server"));
    }

    @Test
    public void theVipListIsLockedForFreeUsersAndPickableForVipUsers() {
        Activity home = launchToHome();
        ServerActivity picker = ServerPickTest.openPicker(home);
        click(picker, R.id.tab_vip);
        settle(300);
        ListView locked = picker.vipFragment.listView;
        assertEquals(View.VISIBLE, picker.vipFragment.getView().getVisibility());
        // Rows of the locked list have no checkbox.
        assertNull(locked.getChildAt(0).findViewById(R.id.cb_itme_checkbox));
        locked.performItemClick(locked.getChildAt(0), 0, 0);
        // Tapping a locked row opens a dialog. btn_buy closes it and starts PayPurchaseActivity
        // without saving a server, so the open id stays 0.
        Dialog vip = latestDialog();
        clickIn(vip, R.id.btn_buy);
        assertFalse(vip.isShowing());
        assertEquals(PayPurchaseActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Long.valueOf(0), ServerPrefs.getOpenServerId());

        // With vip set to 1, the VIP tab shows vipServerFragment instead of the locked list.
        AppContext.settings.vip = 1; // what /user/query gives a VIP user
        picker = ServerPickTest.openPicker(home);
        click(picker, R.id.tab_vip);
        settle(300);
        ListView paid = picker.vipServerFragment.listView;
        assertEquals(3, paid.getCount());
        View japan = paid.getChildAt(0);
        assertEquals("Japan", ((TextView) japan.findViewById(R.id.tv_countryName)).getText().toString());
        // Japan is the first of the three VIP rows. Picking it saves its id and finishes the
        // picker.
        paid.performItemClick(japan, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Long.valueOf(200051), ServerPrefs.getOpenServerId());
    }

    @Test
    public void emptyFeedbackOnlyToasts() {
        Activity feedback = start(UserFeedbackActivity.class);
        click(feedback, R.id.tv_seed_feedback);
        settle(300);
        assertEquals(string(R.string.feedbackunNull), lastToast());
        assertEquals(0, server.requestCount("/feedback"));
    }

    @Test
    public void rateAppOpensTheStoreAppWhenItIsInstalled() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // With the store package installed, the rate intent targets that package with a market URI
        // for this app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        Activity more = start(EvenMoreActivity.class);
        click(more, R.id.tv_soureapp);
        Intent rate = shadowOf(more).getNextStartedActivity();
        assertEquals("market://details?id=" + more.getPackageName(), rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());
    }
}
