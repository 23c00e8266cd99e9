/*
 * Checks the Home screen as it opens and the effects of its buttons, reading started activities
 * from Robolectric and results from the fake server. The first test seeds the prefs as an earlier
 * run would and checks the banner, time, server name and the buttons of the notice dialog. It then
 * stores an order that was never reported and starts Home again to see the order sent and cleared.
 * The second test taps the ad, purchase and more buttons.
 */
package jobs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.dialog.FirstDialog;
import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.EvenMoreActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.PayPurchaseActivity;

import launcher.LaunchApp;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTestBase {

    /**
     * Builds the remaining-time text as hours, hours label, minutes, minutes label; for example
     * hoursLeft(1, 20) gives "1", the hours label, "20", the minutes label.
     */
    static String hoursLeft(int h, int m) {
        return h + string(R.string.Remaining_hours) + m + string(R.string.Remaining_minute);
    }

    static String started(Activity activity) {
        // Pops the next started activity; if none was started this throws a null pointer.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsNoticeBannerTimeAndServerAndResendsAStoredOrder() throws Exception {
        // The saved server 100042 is why Home must show United Kingdom without a pick.
        ServerPrefs.saveOpenServerVip(false); // picked on an earlier run
        ServerPrefs.saveOpenServerId(100042L);
        Activity home = launchToHome();
        FrameLayout banner = home.findViewById(R.id.banner_view);
        assertEquals(1, banner.getChildCount());
        // The 60-minute starting balance shows as 1 hour and 0 minutes.
        assertEquals(hoursLeft(1, 0), text(home, R.id.tv_show_time));
        assertEquals("United Kingdom", text(home, R.id.tv_fastserver));

        FirstDialog notice = null;
        // Keeps the last FirstDialog among every dialog shown; if none was shown, notice stays
        // null and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof FirstDialog) notice = (FirstDialog) d;
        }
        assertEquals(string(R.string.notice), ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        clickIn(notice, R.id.btn_watchad);
        assertFalse(notice.isShowing());
        assertEquals(EvenMoreActivity.class.getName(), started(home));
        // The notice is shown again so the next button is pressed on a visible dialog.
        notice.show();
        clickIn(notice, R.id.btn_usefree);
        assertEquals(PayPurchaseActivity.class.getName(), started(home));
        notice.show();
        clickIn(notice, R.id.iv_close);
        assertFalse(notice.isShowing());

        // an order left unreported is re-sent when Home starts again
        String userId = ServerPrefs.getUserId();
        // The fake server learns token tok1 before the stored order names it, so the resent order
        // can be confirmed.
        server.confirmPurchase("tok1");
        ServerPrefs.saveProductJson(new JSONObject().put("userId", userId).put("productId", "sub_monthly")
                .put("skuDetailsToken", "tok1").toString());
        // Starting Home again from its own intent is what makes it pick up the stored order.
        LaunchApp.start(home.getIntent());
        settle(1500);
        assertTrue(server.isVip(userId));
        // Once reported, the stored order is reset to "".
        assertEquals("", ServerPrefs.getProductJson());
    }

    @Test
    public void homeButtonsRewardAnAdOpenPurchaseAndMore() {
        Activity home = launchToHome();
        // Saved so the dialog the ad opens can be told apart from any shown before.
        Dialog before = latestDialog();
        click(home, R.id.iv_ad);
        settle(1500);
        assertNotSame(before, latestDialog()); // the rewarded ad
        assertTrue(latestDialog().isShowing());
        assertEquals(1, server.requestCount("/ad"));
        // The rewarded ad adds 20 minutes: 60 + 20 = 80 minutes, shown as 1 hour 20.
        assertEquals(hoursLeft(1, 20), text(home, R.id.tv_show_time));
        click(home, R.id.iv_vip);
        assertEquals(PayPurchaseActivity.class.getName(), started(home));
        click(home, R.id.iv_more);
        assertEquals(EvenMoreActivity.class.getName(), started(home));
    }
}
