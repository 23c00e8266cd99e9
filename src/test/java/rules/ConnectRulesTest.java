/*
 * Checks Home's connect button against server refusals and VPN events. Each test launches Home
 * through ConnectTest.launch(false), and ConnectTest.stop runs after every test. The cases are
 * /service/open refusal codes, a stale or missing login token, missing server lists, a cancelled
 * VPN consent and VpnEvent results. Each must leave the button back at "connect", with the toast
 * or dialog the test expects. post lets a test change the server's state over HTTP the way the
 * app's request task does.
 */
package rules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.http.BaseServerTask;
import app.http.RequestTask;
import app.http.ServerConfig;
import app.net.AppContext;
import app.net.http.HttpMethod;
import app.net.request.user.QueryUserInfoResp;
import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;
import com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad.LocalVPNService;
import com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad.VpnEvent;

import jobs.ConnectTest;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

public class ConnectRulesTest extends AppTestBase {

    private HomeActivity home;

    @After
    public void stopTimers() {
        ConnectTest.stop();
    }

    private void tapConnect() {
        click(home, R.id.ll_vpn_connect_layout);
        // 1500 ms lets the app's worker threads finish the open request and update the button
        // before the assertions.
        settle(1500);
    }

    /** Posts a body the way the app does (token header from the prefs) and returns the stand-in's reply. */
    private static JSONObject post(String path, JSONObject body) throws Exception {
        // The reply is parsed right after send, so this relies on onSuccess having run by then. An
        // error reply leaves the builder empty and new JSONObject throws.
        StringBuilder reply = new StringBuilder();
        new RequestTask(ServerConfig.baseUrl + path).send(HttpMethod.POST, body.toString(), new BaseServerTask() {
            public void onSuccess(String text) {
                reply.append(text);
            }

            public void onError(String error) {
            }
        });
        return new JSONObject(reply.toString());
    }

    @Test
    public void serviceOpenRefusalsShowTheirMessageAndReturnToConnect() throws Exception {
        home = ConnectTest.launch(false);
        // nothing picked yet: server 0 is unknown to the stand-in -> 7
        tapConnect();
        assertEquals(string(R.string.seleteServer), lastToast());
        assertEquals(string(R.string.connect), text(home, R.id.tv_connect));
        // an hour-long session reported leaves a free user no minutes -> 6
        JSONObject open = new JSONObject().put("userId", ServerPrefs.getUserId()).put("serverId", 100041);
        String session = post("/service/open", open).getString("sessionId");
        // 3600 seconds is 60 whole minutes, charged once against the free balance, which floors at
        // 0. RemainingTimeTest shows a one-minute session leaving 59, so this leaves none. Because
        // a duration is sent, the server keeps the session open.
        post("/service/close", open.put("sessionId", session).put("duration", 3600));
        // Saving a known server id makes the next tap reach the balance check, so the refusal is 6
        // rather than 7.
        ServerPrefs.saveOpenServerId(100041L);
        tapConnect();
        // Code 6 shows a dialog rather than a toast, and its tv_dialogcontent holds the message.
        TextView message = latestDialog().findViewById(R.id.tv_dialogcontent);
        assertEquals(string(R.string.insufficientalance_tipcontent), message.getText().toString());
        assertEquals(string(R.string.connect), text(home, R.id.tv_connect));
        // any other code: an unknown user (2) only returns to connect
        int toasts = ShadowToast.shownToastCount();
        // No user under this id exists on the server, so /service/open answers code 2.
        ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_USER_ID", "stranger");
        tapConnect();
        assertEquals(string(R.string.connect), text(home, R.id.tv_connect));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutUserInfoConnectLogsInOrFetchesAToken() {
        home = ConnectTest.launch(false);
        int logins = server.requestCount("/login");
        // An empty response clears vip, which makes the connect tap fetch user info before opening
        // a session.
        AppContext.settings = new QueryUserInfoResp();
        // a stored token logs in; the stand-in refuses a stale one, so the info stays missing
        ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_USER_TOKEN", "stale");
        tapConnect();
        assertEquals(string(R.string.Abnormal_connection), lastToast());
        assertEquals(logins + 1, server.requestCount("/login"));
        assertNull(AppContext.settings.vip);
        // no token: a new one is fetched, stored and used to log in
        ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_USER_TOKEN", "");
        tapConnect();
        // Two /token calls in total: one made while launching and the one this tap makes after
        // finding no stored token.
        assertEquals(2, server.requestCount("/token"));
        assertEquals(Integer.valueOf(0), AppContext.settings.vip);
        // With vip now 0, the next tap goes on to open a session.
        tapConnect();
        assertEquals(1, server.requestCount("/service/open"));
    }

    @Test
    public void withoutServerListConnectRequestsBothLists() {
        home = ConnectTest.launch(false);
        int lists = server.requestCount("/server");
        // Removing the stored free list makes the tap request both lists and skip /service/open.
        AppContext.context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).edit().remove("ROCKET_KEY_FREE_SERVER_LIST").commit();
        tapConnect();
        assertEquals(string(R.string.serverlistnull), lastToast());
        assertEquals(0, server.requestCount("/service/open"));
        assertEquals(3, ServerPrefs.getFreeServers().size());
        assertEquals(3, ServerPrefs.getVipServers().size());
        // The server serves tag 0 and tag 1 as separate requests, so refilling both lists adds two
        // /server calls.
        assertEquals(lists + 2, server.requestCount("/server"));
    }

    @Test
    public void refusingTheVpnConsentStartsNoTunnel() {
        home = ConnectTest.launch(false);
        // pick(0) selects a server and leads Home to request VPN consent, whose intent is read
        // from the started-for-result record.
        ConnectTest.pick(0);
        Intent consent = shadowOf(home).getNextStartedActivityForResult().intent;
        // A cancelled consent must not start LocalVPNService, so ConnectTest.next throws
        // AssertionError.
        shadowOf(home).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertThrows(AssertionError.class, () -> ConnectTest.next(LocalVPNService.class));
        assertEquals(string(R.string.connect), text(home, R.id.tv_connect));
    }

    @Test
    public void vpnEventsFailNativeErrorAndRevokeAsCoded() throws Exception {
        home = ConnectTest.launch(false);
        ConnectTest.pick(0);
        // Posted on the default bus that Home subscribes to. A fail result toasts open_Vpn_fail
        // and returns the button to connect.
        EventBus.getDefault().post(new VpnEvent(VpnEvent.ResultCode.fail, "establish"));
        assertEquals(string(R.string.open_Vpn_fail), lastToast());
        assertEquals(string(R.string.connect), text(home, R.id.tv_connect));
        EventBus.getDefault().post(new VpnEvent(VpnEvent.ResultCode.native_error, "-3"));
        // A native_error result toasts the enum name followed by the event's message, "-3" here.
        assertEquals("native_error-3", lastToast());
        ConnectTest.pick(1);
        // onRevoke on the running service leads to a close request. The idle and settle give that
        // request time to reach the server.
        ConnectTest.allow().onRevoke();
        ConnectTest.idle(1000);
        settle(1500);
        assertEquals(string(R.string.closeSuccess), lastToast());
        // The session id saved at open is looked up on the server, which marks a session closed
        // only when /service/close arrives without a duration.
        String session = ServerPrefs.getStringPref(AppContext.context, "ROCKET_KEY_SERVER_SESSIONID", "");
        assertFalse(server.session(session).getBoolean("open"));
    }
}
