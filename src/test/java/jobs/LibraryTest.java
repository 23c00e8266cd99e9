/*
 * Exercises helper classes on their own: the prefs store and its argument checks, the ping
 * command, parcel round trips, binder stubs and proxies against hand-written Binders, string
 * helpers, ByteMatrix, CircleView and TableView. The binder tests write parcels in the order the
 * code reads them: interface token first, then the fields, with a leading 1 where an optional
 * object follows.
 */
package jobs;

import android.accounts.Account;
import android.app.Application;
import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;

import app.net.AppContext;
import app.net.IpServerInfo;
import app.net.ping.PingUtil;
import app.net.vpn.ServerInfo;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.toolsview.CircleView;
import com.lanriza.rocketvpn.free.vpn.rocket.toolsview.TableView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import service.connection.ipc.ConnectionInfo;
import service.connection.ipc.GetServiceRequest;
import service.connection.ipc.GmsClient;
import service.connection.ipc.GmsServiceBrokerProxy;
import service.connection.ipc.IAccountAccessor;
import service.connection.ipc.ServerPrefs;
import service.connection.ipc.StringResources;
import service.connection.ipc.ToStringHelper;
import testsupport.AppTestBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AppTestBase {

    /**
     * The interface token the callbacks check at the start of every incoming parcel.
     */
    static final String TOKEN = "com.google.android.gms.common.internal.IGmsCallbacks";

    /**
     * Every field is set so the toString comparison covers each one.
     */
    static ServerInfo serverInfo(long id, String ip) {
        ServerInfo info = new ServerInfo();
        info.id = id;
        info.tag = 0;
        info.ip = ip;
        info.iconUrl = "de";
        info.name = "Frankfurt";
        info.priority = 2;
        info.isCheck = true;
        return info;
    }

    /**
     * After writing, the parcel is rewound to 0 so the creator reads from the start; without that
     * it would read from the end of the data.
     */
    static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void serverPrefsKeepListsIpServersAndPrefs() {
        ServerPrefs.saveVipServers(new ArrayList<>(Arrays.asList(serverInfo(100041L, "10.0.0.1"))));
        ServerInfo back = ServerPrefs.getVipServers().get(0);
        assertEquals("ServerInfo{id=100041, tag=0, iconUrl='de', name='Frankfurt', priority=2, ip='10.0.0.1', isCheck=true}",
                back.toString());
        IpServerInfo host = new IpServerInfo();
        host.ip = "10.0.0.9";
        host.signal = 3;
        ServerPrefs.saveIpServers(new ArrayList<>(Arrays.asList(host)));
        assertEquals("10.0.0.9", ServerPrefs.getIpServers().get(0).ip);
        assertEquals(3, ServerPrefs.getIpServers().get(0).signal);
        ServerPrefs.saveOpenServerId(100041L);
        ServerPrefs.saveOpenServerIp("10.0.0.1");
        assertEquals(Long.valueOf(100041L), ServerPrefs.getOpenServerId());
        assertEquals("10.0.0.1", ServerPrefs.getOpenServerIp());
        // True by default when never switched off.
        assertTrue(ServerPrefs.isMoreNotification());

        assertEquals("null reference", assertThrows(NullPointerException.class, () -> ServerPrefs.checkNotNull(null)).getMessage());
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> ServerPrefs.checkNotEmpty("", "m")).getMessage());
        assertEquals("s", assertThrows(IllegalStateException.class, () -> ServerPrefs.checkStateWithMessage(false, "s")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> ServerPrefs.requireNonEmpty(null));
        // Robolectric runs the test on the main thread, so this check throws.
        assertThrows(IllegalStateException.class, () -> ServerPrefs.assertNotMainThread("main"));
        assertEquals("x", ServerPrefs.checkNotNullWithMessage("x", "m"));
    }

    @Test
    public void stringHasherBuildsThePingCommand() {
        // The arguments are the count 4, the deadline 100 and the address; the interval is fixed
        // at 1.
        assertEquals("/system/bin/ping -c 4 -w 100 -i 1 10.0.0.1", PingUtil.buildPingCommand(4, 100, "10.0.0.1"));
        // no ping binary on this host: the level is unknown
        assertEquals(-1, PingUtil.latencyLevel("127.0.0.1"));
    }

    @Test
    public void parcelsRoundTrip() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Feature[] features = {new Feature("maps", 3L)};
        ConnectionInfo info = roundTrip(new ConnectionInfo(extras, features, 7), ConnectionInfo.CREATOR);
        assertEquals("v", info.extras.getString("k"));
        assertArrayEquals(features, info.features);
        assertEquals(7, info.version);

        Binder accessor = new Binder();
        Account account = new Account("me", "com.google");
        GetServiceRequest request = roundTrip(new GetServiceRequest(4, 93, 12451000, "pkg", accessor,
                new Scope[]{new Scope("email")}, extras, account, features, new Feature[0], true, 5), GetServiceRequest.CREATOR);
        assertEquals(Arrays.asList(4, 93, 12451000, 5), Arrays.asList(request.version, request.serviceId,
                request.clientVersion, request.requestId));
        assertEquals("pkg", request.callingPackage);
        // A binder passed within the process comes back as the same object.
        assertSame(accessor, request.accountAccessor);
        assertEquals("email", request.scopes[0].getScopeUri());
        assertEquals("v", request.extras.getString("k"));
        assertEquals(account, request.account);
        assertArrayEquals(features, request.requiredFeatures);
        assertEquals(0, request.apiFeatures.length);
        assertTrue(request.supportsConnectionInfo);
    }

    @Test
    public void brokerProxySendsGetServiceAsTransaction46() {
        GmsClient.CallbacksImpl callbacks = new GmsClient.CallbacksImpl(new GmsClient());
        Object[] seen = new Object[3];
        // The fake broker records the code, the callbacks binder and the request, which follows
        // only when the int before it is 1.
        Binder broker = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                seen[0] = code;
                data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                seen[1] = data.readStrongBinder();
                seen[2] = data.readInt() == 1 ? GetServiceRequest.CREATOR.createFromParcel(data) : null;
                // An empty exception header lets the proxy's reply check pass.
                reply.writeNoException();
                return true;
            }
        };
        new GmsServiceBrokerProxy(broker).getService(callbacks, new GetServiceRequest(4, 93, 1, "pkg", null, null,
                null, null, null, null, false, 0));
        assertEquals(46, seen[0]);
        assertSame(callbacks, seen[1]);
        assertEquals(93, ((GetServiceRequest) seen[2]).serviceId);
    }

    static Parcel callbackData(int status, IBinder binder) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(TOKEN);
        data.writeInt(status);
        data.writeStrongBinder(binder);
        // The 1 marks that an object follows; callers append the extras Bundle or a
        // ConnectionInfo.
        data.writeInt(1);
        return data;
    }

    @Test
    public void gmsCallbacksDispatchCodesOneTwoThree() throws Exception {
        Binder service = new Binder();
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        GmsClient client = new GmsClient();
        Parcel data = callbackData(0, service);
        extras.writeToParcel(data, 0);
        // Code 1 hands the status, service binder and extras to the client.
        assertTrue(new GmsClient.CallbacksImpl(client).transact(1, data, Parcel.obtain(), 0));
        assertSame(service, client.service);
        assertEquals("v", client.extras.getString("k"));

        GmsClient withInfo = new GmsClient();
        data = callbackData(8, service);
        new ConnectionInfo(extras, null, 2).writeToParcel(data, 0);
        GmsClient.CallbacksImpl callbacks = new GmsClient.CallbacksImpl(withInfo);
        // Code 3 carries a ConnectionInfo, whose extras also reach the client along with status 8.
        assertTrue(callbacks.transact(3, data, Parcel.obtain(), 0));
        assertEquals(8, withInfo.statusCode);
        assertEquals(2, withInfo.connectionInfo.version);
        assertEquals("v", withInfo.extras.getString("k"));
        // once per call: a second answer on the same callbacks fails
        Parcel again = callbackData(0, service);
        extras.writeToParcel(again, 0);
        Parcel failed = Parcel.obtain();
        // The second answer writes an exception into the reply instead of being applied, and
        // readException rethrows it as a NullPointerException.
        callbacks.transact(1, again, failed, 0);
        assertThrows(NullPointerException.class, failed::readException);

        Parcel deprecated = Parcel.obtain();
        deprecated.writeInterfaceToken(TOKEN);
        deprecated.writeInt(0);
        deprecated.writeInt(0);
        Parcel reply = Parcel.obtain();
        // Code 2 must be handled without putting an exception in the reply, which readException
        // checks after rewinding.
        assertTrue(new GmsClient.CallbacksImpl(new GmsClient()).transact(2, deprecated, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
    }

    @Test
    public void accountAccessorIsLocalInProcessAndProxiedOtherwise() throws Exception {
        Account account = new Account("me", "com.google");
        IAccountAccessor local = new IAccountAccessor.AccountAccessorStub() {
            @Override
            public Account getAccount() {
                return account;
            }
        };
        // asInterface returns the local object itself through the binder's local interface, and
        // null for a null binder.
        assertSame(local, IAccountAccessor.AccountAccessorStub.asInterface(local.asBinder()));
        assertNull(IAccountAccessor.AccountAccessorStub.asInterface(null));

        // The fake remote writes no exception, then 1 only for code 2, then the account, so the
        // proxy must call code 2 to read it back.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.common.internal.IAccountAccessor");
                reply.writeNoException();
                reply.writeInt(code == 2 ? 1 : 0);
                account.writeToParcel(reply, 0);
                return true;
            }
        };
        IAccountAccessor proxy = IAccountAccessor.AccountAccessorStub.asInterface(remote);
        assertTrue(proxy instanceof IAccountAccessor.AccountAccessorStub.AccountAccessorProxy);
        assertEquals(account, proxy.getAccount());
    }

    @Test
    public void toStringHelperAndStringResources() {
        // ToStringHelper prints the simple class name of the object given, then the fields in the
        // order added, null as "null".
        assertEquals("Bundle{a=1, b=null}", new ToStringHelper(new Bundle(), null).addField("a", 1).addField("b", null).toString());
        StringResources strings = new StringResources(RuntimeEnvironment.getApplication());
        assertEquals(RuntimeEnvironment.getApplication().getString(
                com.google.android.gms.common.R.string.common_google_play_services_unknown_issue),
                strings.getStringByName("common_google_play_services_unknown_issue"));
        // An unknown resource name gives null.
        assertNull(strings.getStringByName("no_such_string"));
    }

    @Test
    public void gridPrintsRowsOfCells() {
        // Width 3, height 2, and set takes x then y; true is stored as 1, and toString prints each
        // row with every cell after a space.
        ByteMatrix grid = new ByteMatrix(3, 2);
        grid.set(2, 0, true);
        grid.set(0, 1, 1);
        assertEquals(1, grid.get(2, 0));
        assertEquals(" 0 0 1\n 1 0 0\n", grid.toString());
    }

    @Test
    public void circleViewGrowsToFullAndReportsIt() {
        CircleView circle = new CircleView(AppContext.context);
        // An exact 800 × 800 measure gives the view its size before it animates.
        circle.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        int[] max = {0};
        circle.setOnProgressMaxListener(new CircleView.CircleViewListener() {
            public void onProgressMax() {
                max[0]++;
            }

            public void onProgress(int value) {
            }
        });
        // Animating to 360 over 500 ms, the one second of looper time finishes it, so the
        // full-circle listener fires exactly once.
        circle.animateTo(360, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, max[0]);
        assertEquals(360, circle.sweepAngle);
        circle.animateTo(90, 500); // the arc only grows
        assertEquals(360, circle.sweepAngle);
        // setValue sets the arc directly, so it can go back down to 0.
        circle.setValue(0);
        assertEquals(0, circle.sweepAngle);
    }

    @Test
    public void tableViewsReadTheirAttributes() {
        Application app = RuntimeEnvironment.getApplication();
        // Inflating the server screen makes each TableView read its XML attributes.
        View screen = LayoutInflater.from(app).inflate(R.layout.activity_server, null);
        TableView free = screen.findViewById(R.id.tab_free);
        TableView vip = screen.findViewById(R.id.tab_vip);
        assertEquals("Free", free.titleView.getText().toString());
        assertEquals(Color.WHITE, free.titleView.getCurrentTextColor());
        // An unchecked tab uses this colour; checking it turns the title white.
        assertEquals(Color.parseColor("#8FA3E8"), vip.titleView.getCurrentTextColor());
        vip.setChecked(true);
        assertEquals(Color.WHITE, vip.titleView.getCurrentTextColor());
        vip.setText("Premium");
        assertEquals("Premium", vip.titleView.getText().toString());
    }
}
