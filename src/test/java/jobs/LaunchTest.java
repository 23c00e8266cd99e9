/*
 * Runs the app from the launcher through the splash screen and into Home, checking against the
 * fake server that startup fetched a token, DNS, config and login and reported pings. It then
 * checks that three free and three VIP servers were stored, that the splash ad shows for a free
 * user, and that moving on finishes the splash and leaves a 60-minute balance.
 */
package jobs;

import android.app.Activity;
import android.view.View;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;

import launcher.LaunchApp;
import org.junit.Test;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashChecksTheServersShowsTheAdAndOpensHome() {
        Activity splash = LaunchApp.launch();
        settle(3000);
        String userId = ServerPrefs.getUserId();
        assertFalse(userId.isEmpty());
        // The token is fetched exactly once; the other requests only have to have happened at
        // least once.
        assertEquals(1, server.requestCount("/token"));
        assertTrue(server.requestCount("/dns") >= 1);
        assertTrue(server.requestCount("/config/query") >= 1);
        assertTrue(server.requestCount("/login") >= 1);
        assertTrue(server.lastPingReport().contains("\"serverIp\":\"127.0.0.1\""));
        assertEquals(3, ServerPrefs.getFreeServers().size());
        assertEquals(3, ServerPrefs.getVipServers().size());
        // a free user sees the splash ad
        assertEquals(View.VISIBLE, splash.findViewById(R.id.native_view).getVisibility());

        Activity home = LaunchApp.splashToHome(splash);
        assertTrue(home instanceof HomeActivity);
        assertTrue(splash.isFinishing());
        // A new user starts with a balance of 60.
        assertEquals(Long.valueOf(60), server.balance(userId));
    }
}
