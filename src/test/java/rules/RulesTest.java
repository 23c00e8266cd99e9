/*
 * Checks edge rules of single helpers, mostly called directly without a screen. ServerPrefs stores
 * and reads the server lists. ResponseParser turns reply text into response objects, or null when
 * the text is malformed. Orders the server refuses are resent a fixed number of times and then
 * dropped. ByteMatrix prints its cells as text. GmsClient's callback binder rejects an unknown
 * transaction code.
 */
package rules;

import android.app.Activity;
import android.os.Parcel;

import app.net.AppContext;
import app.net.IpServerInfo;
import app.net.request.user.QueryUserInfoResp;
import app.net.vpn.ServerInfo;
import com.android.billingclient.api.BillingClientImpl;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import c.d.a.a.a.c.crypto.ResponseParser;
import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.PayPurchaseActivity;

import jobs.PurchaseTest;
import org.junit.Test;
import service.connection.ipc.GmsClient;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTestBase {

    @Test
    public void serverPrefsNullAndEmptyCases() {
        // Nothing is stored yet, so both getters return null rather than an empty list.
        assertNull(ServerPrefs.getFreeServers());
        assertNull(ServerPrefs.getIpServers());
        ServerInfo bare = new ServerInfo();
        bare.id = 7L;
        bare.tag = 0;
        bare.name = "Bare";
        bare.priority = -1;
        // bare has no ip or icon URL. Reading it back gives empty strings for both and keeps
        // priority -1.
        ServerPrefs.saveFreeServers(new ArrayList<>(Arrays.asList(bare)));
        // an empty or null list keeps what is stored
        ServerPrefs.saveFreeServers(new ArrayList<>());
        ServerPrefs.saveFreeServers(null);
        // The first entry is still bare, which shows the empty and the null save wrote nothing.
        ServerInfo back = ServerPrefs.getFreeServers().get(0);
        assertEquals("", back.ip);
        assertEquals("", back.iconUrl);
        assertEquals(-1, back.getPriority());
        IpServerInfo noIp = new IpServerInfo();
        noIp.signal = 2;
        ServerPrefs.saveIpServers(new ArrayList<>(Arrays.asList(noIp)));
        assertEquals("", ServerPrefs.getIpServers().get(0).ip);
        // one entry without its signal spoils the whole list; an empty array is an empty list
        ServerPrefs.putStringPref(AppContext.context, "ROCKET_IP_SERVERINFO", "{\"IpServers\":[{\"ip\":\"1.2.3.4\"}]}");
        assertNull(ServerPrefs.getIpServers());
        ServerPrefs.putStringPref(AppContext.context, "ROCKET_IP_SERVERINFO", "{\"IpServers\":[]}");
        assertTrue(ServerPrefs.getIpServers().isEmpty());
    }

    @Test
    public void responseParserTakesCodesAsStringOrNumberAndBadJsonAsNull() {
        // A resultCode given as the string "6" parses to the number 6.
        assertEquals(6, ResponseParser.parseBaseResp("{\"resultCode\":\"6\",\"resultMsg\":\"x\"}").resultCode);
        QueryUserInfoResp user = ResponseParser.parseConfig(
                "{\"resultCode\":0,\"userId\":\"u\",\"vip\":1,\"vipExpireDate\":\"2030-01-31\",\"balance\":42}");
        assertEquals(Integer.valueOf(1), user.vip);
        // vipExpireDate is parsed as year-month-day. A day/month/year value makes parseConfig
        // return null, as checked below.
        assertEquals("2030-01-31", user.vipExpireDate.toString());
        assertEquals(Long.valueOf(42), user.balance);
        QueryUserInfoResp bare = ResponseParser.parseConfig("{\"resultCode\":\"0\"}");
        assertNull(bare.vip);
        assertNull(bare.balance);
        // Non-JSON text, null text and a reply without resultCode all give null.
        assertNull(ResponseParser.parseBaseResp("<html>502</html>"));
        assertNull(ResponseParser.parseBaseResp(null));
        assertNull(ResponseParser.parseBaseResp("{\"resultMsg\":\"no code\"}"));
        assertNull(ResponseParser.parseConfig("{\"resultCode\":0,\"vipExpireDate\":\"31/01/2030\"}"));
        // A server entry holding only id, tag and name is rejected, and the whole list comes back
        // null.
        assertNull(ResponseParser.parseServerList("{\"resultCode\":0,\"servers\":[{\"id\":1,\"tag\":0,\"name\":\"n\"}]}"));
        assertNull(ResponseParser.parseStringList("{\"resultCode\":0}"));
        // A param entry without its value makes the whole reply null.
        assertNull(ResponseParser.parseQueryConfigParamsResp("{\"resultCode\":0,\"paramInfos\":[{\"key\":\"k\"}]}"));
    }

    /** Home re-sends a stored order 3 times; the purchase screen re-sends a refused report once, then 3 times more. */
    @Test
    public void refusedOrdersAreResentThreeTimesThenDropped() throws Exception {
        // The stored order names a user the server doesn't know, so every resend is refused with
        // code 2.
        ServerPrefs.saveProductJson("{\"userId\":\"nobody\",\"productId\":\"sub_monthly\",\"skuDetailsToken\":\"t\"}");
        BillingClientImpl.readyForTest();
        Activity pay = PurchaseTest.openPurchase();
        // Four requests: the stored order's first send plus Home's three resends.
        assertEquals(4, server.requestCount("/order"));
        // sub_unknown is not a plan, so each report of it is refused with code 4.
        PurchaseTest.deliver("sub_unknown", "tok-2");
        settle(2000);
        // Five more requests from the purchase screen: the report, one resend, then three more.
        assertEquals(9, server.requestCount("/order"));
        // reconnectAttempts is back at 0 once the purchase screen stops resending.
        assertEquals(0, ((PayPurchaseActivity) pay).reconnectAttempts);
        assertNotEquals(string(R.string.ordersuccess), lastToast());
        assertFalse(server.isVip(ServerPrefs.getUserId()));
    }

    @Test
    public void gridPrintsOtherValuesAsBlanks() {
        ByteMatrix grid = new ByteMatrix(2, 1);
        grid.set(0, 0, 2);
        grid.set(1, 0, 257); // wraps to 1
        // Each cell prints as two characters. The cell holding 2 comes out blank, and the wrapped
        // 1 prints as " 1"; the row ends with a newline.
        assertEquals("   1\n", grid.toString());
    }

    @Test
    public void gmsCallbacksRefuseAnUnknownCode() throws Exception {
        GmsClient client = new GmsClient();
        Parcel data = Parcel.obtain();
        // The interface token is the right one, so only transaction code 4 decides the refusal.
        data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
        Parcel reply = Parcel.obtain();
        // transact returns false, writes nothing to reply and leaves client.service null.
        assertFalse(new GmsClient.CallbacksImpl(client).transact(4, data, reply, 0));
        assertEquals(0, reply.dataSize());
        assertNull(client.service);
    }
}
