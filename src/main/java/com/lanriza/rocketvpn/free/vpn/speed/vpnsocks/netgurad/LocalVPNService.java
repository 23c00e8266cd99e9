package com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;

import org.greenrobot.eventbus.EventBus;

import app.net.stats.model.VpnConfig;

/**
 * The VPN service Home starts after the user's consent. It builds the tunnel interface for the
 * server that /service/open handed out and posts the outcome on EventBus: VpnEvent success when an
 * interface comes back, fail when none does; stop() closes it and posts stop; a revoke by the
 * system posts revoke.
 * The packet engine that would carry traffic through the tunnel to the server (with the port,
 * user name and password kept in vpnConfig) is not rebuilt: nothing reads or writes the
 * interface, so no traffic passes and StatsCache.items stays empty.
 */
public class LocalVPNService extends VpnService {

    /**
     * The interface of the running session; null when none is up.
     */
    public static ParcelFileDescriptor vpnInterface;
    public VpnConfig vpnConfig;

    public static void start(Context context, VpnConfig config) {
        Intent intent = new Intent(context, LocalVPNService.class);
        intent.putExtra("server", config.server);
        intent.putExtra("port", config.port);
        intent.putExtra("userName", config.userName);
        intent.putExtra("password", config.password);
        context.startService(intent);
    }

    public static void stop(Context context) {
        closeInterface();
        context.stopService(new Intent(context, LocalVPNService.class));
        EventBus.getDefault().post(new VpnEvent(VpnEvent.ResultCode.stop, "stop"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        vpnConfig = new VpnConfig();
        vpnConfig.server = intent.getStringExtra("server");
        vpnConfig.port = (Integer) intent.getSerializableExtra("port");
        vpnConfig.userName = intent.getStringExtra("userName");
        vpnConfig.password = intent.getStringExtra("password");
        closeInterface();
        try {
            // The InetAddress overloads: the String ones parse through a hidden API.
            Builder builder = new Builder();
            builder.setSession(vpnConfig.server);
            builder.addAddress(InetAddress.getByName("10.0.0.2"), 32);
            builder.addRoute(InetAddress.getByName("0.0.0.0"), 0);
            builder.addDnsServer(InetAddress.getByName("8.8.8.8"));
            vpnInterface = builder.establish();
        } catch (Exception e) {
            e.printStackTrace();
            vpnInterface = null;
        }
        if (vpnInterface == null) {
            // No interface: not prepared, or no VPN device on this host.
            EventBus.getDefault().post(new VpnEvent(VpnEvent.ResultCode.fail, "establish"));
            stopSelf();
        } else {
            EventBus.getDefault().post(new VpnEvent(VpnEvent.ResultCode.success, vpnConfig.server));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onRevoke() {
        EventBus.getDefault().post(new VpnEvent(VpnEvent.ResultCode.revoke, "revoke"));
        super.onRevoke();
    }

    @Override
    public void onDestroy() {
        closeInterface();
        super.onDestroy();
    }

    private static void closeInterface() {
        if (vpnInterface != null) {
            try {
                vpnInterface.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            vpnInterface = null;
        }
    }
}
