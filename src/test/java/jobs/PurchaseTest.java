/*
 * Drives the purchase screen end to end. openPurchase reaches the screen from Home's VIP button.
 * sku builds subscription detail JSON for the billing client, and deliver pushes a purchase into
 * the billing client that the ad manager holds. The first test never readies billing, so tapping a
 * plan only shows a toast. The second readies four plans and checks their prices. It then has the
 * server confirm the token before delivery, so the order report makes the user VIP. RulesTest
 * reuses openPurchase and deliver.
 */
package jobs;

import android.app.Activity;

import app.analytics.BillingAdManager;
import com.android.billingclient.api.BillingClientImpl;
import c.d.a.a.a.c.ads.AdDisplayManager;
import com.lanriza.rocketvpn.free.vpn.R;

import launcher.LaunchApp;
import org.junit.Test;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends AppTestBase {

    /** Home's VIP button opens the purchase screen. */
    public static Activity openPurchase() {
        Activity home = launchToHome();
        click(home, R.id.iv_vip);
        // The VIP click only records the intent on Home's shadow. LaunchApp.start turns that
        // recorded intent into the running purchase activity.
        Activity pay = LaunchApp.start(shadowOf(home).getNextStartedActivity());
        settle(300);
        return pay;
    }

    static String sku(String id, String price) {
        // The price string is shown exactly as given, so "$4.99" for sub_monthly appears in
        // tv_month. The skuDetailsToken is "d-" followed by the id.
        return "{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"" + price + "\",\"skuDetailsToken\":\"d-" + id + "\"}";
    }

    /** Delivers a fresh purchase of this product to the shared billing client. */
    public static void deliver(String productId, String token) throws Exception {
        // Reaches the billing client through static holders, so Home must already have been
        // launched to set AdDisplayManager.adManager. AppTestBase clears that holder after each
        // test.
        BillingAdManager manager = AdDisplayManager.adManager.adLoader;
        ((BillingClientImpl) manager.billingClient).deliverPurchaseForTest("{\"productId\":\"" + productId + "\",\"purchaseToken\":\""
                + token + "\",\"purchaseState\":0,\"acknowledged\":false}");
    }

    @Test
    public void unpaidBillingSaysUnavailable() {
        Activity pay = openPurchase();
        assertEquals(string(R.string.Premium), text(pay, R.id.tv_title));
        click(pay, R.id.tv_one_month);
        settle(200);
        // BillingClientImpl.readyForTest was never called here, so tapping a plan ends in the
        // unavailable toast instead of a billing flow.
        assertEquals(string(R.string.billing_unavailable), lastToast());
    }

    @Test
    public void deliveredPurchaseIsReportedAndMakesTheUserVip() throws Exception {
        BillingClientImpl.readyForTest(sku("sub_monthly_3_free", "$0.99"), sku("sub_monthly", "$4.99"),
                sku("sub_every_6_months", "$19.99"), sku("sub_yearly", "$29.99"));
        Activity pay = openPurchase();
        assertEquals("$4.99", text(pay, R.id.tv_month));
        assertEquals("$19.99", text(pay, R.id.tv_six_month_price));
        assertEquals("$29.99", text(pay, R.id.tv_a_year_price));
        // The sub_monthly_3_free price fills the free-trial string through its format argument.
        assertEquals(string(R.string.freetrial, "$0.99"), text(pay, R.id.tv_free));

        click(pay, R.id.tv_a_year);
        settle(300);
        assertNotNull(shadowOf(pay).getNextStartedActivity()); // the billing flow
        String userId = ServerPrefs.getUserId();
        assertFalse(server.isVip(userId));
        // The server refuses an order with code 4 until the token is confirmed, so confirmation
        // has to come before the delivery.
        server.confirmPurchase("tok-1");
        deliver("sub_yearly", "tok-1");
        settle(1500);
        assertEquals(string(R.string.ordersuccess), lastToast());
        assertTrue(server.isVip(userId));
        // Exactly one /order request shows that a successful report is not sent again.
        assertEquals(1, server.requestCount("/order"));
        // After success the stored order JSON is cleared to empty, so nothing is left to resend
        // later.
        assertEquals("", ServerPrefs.getProductJson());
    }
}
