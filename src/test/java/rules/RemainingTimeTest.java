/*
 * Checks the tv_show_time label that Home builds from /user/query, after the test changes the
 * server's state directly over HTTP with post. For a free user, a one-minute session and then ad
 * credits move the balance through three formats: minutes, hours and minutes, and whole days. For
 * a VIP user, an order with a confirmed token shows the expiry date as dd/MM/yyyy.
 */
package rules;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;

/** The Home label from the stand-in's /user/query reply, after the stand-in's state changed through its own API. */
public class RemainingTimeTest extends AppTestBase {

    HomeActivity home;
    String userId;

    @Before
    public void launch() {
        home = (HomeActivity) launchToHome();
        userId = ServerPrefs.getUserId();
    }

    JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        // Each body carries the launched user's id, so the server charges or credits the same
        // account that Home queries.
        c.getOutputStream().write(body.put("userId", userId).toString().getBytes());
        return new JSONObject(new String(c.getInputStream().readAllBytes()));
    }

    String labelAfterQuery() {
        // fetchUserInfo sends /user/query, and settle lets the reply reach the label before it is
        // read.
        home.fetchUserInfo();
        settle(500);
        return text(home, R.id.tv_show_time);
    }

    @Test
    public void freeUsersSeeMinutesBelowAnHourHoursAndMinutesBelowADayElseDays() throws Exception {
        // a one-minute session leaves 59
        String session = post("/service/open", new JSONObject().put("serverId", 100041L)).getString("sessionId");
        post("/service/close", new JSONObject().put("sessionId", session).put("duration", 60));
        // A free user starts with 60 minutes, and the 60-second session charges one whole minute.
        assertEquals(59 + string(R.string.Remaining_minute), labelAfterQuery());
        for (int i = 0; i < 69; i++) {
            post("/ad", new JSONObject()); // +20 each: 1439
        }
        // 1439 minutes shows as 23 hours and 59 minutes.
        assertEquals(23 + string(R.string.Remaining_hours) + 59 + string(R.string.Remaining_minute), labelAfterQuery());
        post("/ad", new JSONObject()); // 1459: whole days only
        // 1459 / 1440 is 1 whole day, and the remaining 19 minutes are not shown.
        assertEquals(1 + string(R.string.Remaining_day), labelAfterQuery());
    }

    @Test
    public void vipUsersSeeTheExpiryDate() throws Exception {
        JSONObject order = new JSONObject().put("productId", "sub_monthly").put("skuDetailsToken", "t1");
        assertEquals(4, post("/order", order).getInt("resultCode")); // not confirmed by the store
        // Once t1 is confirmed, the same order body is accepted.
        server.confirmPurchase("t1");
        post("/order", order);
        // The user was not VIP, so sub_monthly's one month is counted from today.
        String until = LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(string(R.string.serverexpirationtime, until), labelAfterQuery());
    }
}
