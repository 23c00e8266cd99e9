/*
 * Runs the splash screen. It gets a user id, starts a chain of network requests on a ten-thread
 * pool, and after a fixed five seconds moves to HomeActivity whether or not those requests have
 * finished. The user id is the advertising id when that provider is available and answers, and a
 * device UUID otherwise; in both cases the token request follows. Response listeners built with
 * this activity receive the replies. checkServerList chooses between fetching the DNS server list
 * and pinging the stored servers. Pinging measures each server, reports every result to
 * /report/net, sorts the list, makes the first server's ip the request host and then sends message
 * 104, which queues login again.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;
import androidx.core.app.ActivityCompat;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import service.connection.ipc.ServerPrefs;
import vpncommon.request.RequestBuilder;
import c.d.a.a.a.c.ads.AdDisplayManager;
import app.home.callback.FristActivityListener;
import app.home.callback.FristConfigListener;
import app.home.callback.FristSettingsListener;
import app.home.callback.FristListListener;
import app.home.callback.FristLoginListener;
import app.home.callback.FristSortComparator;
import app.home.callback.FristSyncListener;
import app.net.AppContext;
import app.net.IpServerInfo;
import app.http.RequestTask;
import app.http.ServerConfig;
import app.net.http.HttpMethod;
import c.d.a.a.a.c.crypto.ResponseParser;
import c.d.a.a.a.c.support.DeviceIdManager;
import c.d.a.a.a.c.support.PermissionChecker;
import app.net.ping.PingUtil;
import app.net.request.misc.PingReportReq;

import com.lanriza.rocketvpn.free.vpn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FristActivity extends Activity {
    public FrameLayout native_view;
    public ArrayList<IpServerInfo> serverList;
    /**
     * The *Action helpers, requestDns, requestLogin and every ping run queue their work on this
     * pool.
     */
    public ExecutorService executor;
    public int tokenFailures = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        native_view = findViewById(R.id.native_view);
        AdDisplayManager.showNativeAds(getApplicationContext(), native_view);
        // The native ad is loaded now but kept hidden; messages 103 and 102 show and hide it
        // later.
        native_view.setVisibility(View.GONE);
        serverList = new ArrayList<>();

        executor = Executors.newFixedThreadPool(10);

        // Below API 23 permissions are granted at install, so the session starts at once; on newer
        // versions it waits for the permission answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.lacksPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 106);
        } else {
            initSession();
            goHomeAfterDelay(5);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted or denied, the flow continues the same way: the session starts and the home
        // screen follows after five seconds.
        if (requestCode == 106) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
        initSession();
        goHomeAfterDelay(5);
    }

    /**
     * The delay is in seconds, so 5 gives 5000 ms. Finishing the splash keeps Back from
     * returning to it.
     */
    public final void goHomeAfterDelay(int seconds) {
        // A Handler built with no argument uses the calling thread's looper; both callers run on
        // the main thread, so the switch to HomeActivity happens there as well.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000 * seconds);
    }

    public final void initSession() {
        // The advertising id is fetched asynchronously when a provider exists; without one, a
        // device UUID is used right away.
        if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(getApplicationContext())) {
            Context applicationContext = getApplicationContext();
            ListenableFuture<AdvertisingIdInfo> future = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext);
            // Both outcomes store a user id and only then queue the token request, so on this path
            // the token request always follows a write of ROCKET_KEY_USER_ID.
            FutureCallback<AdvertisingIdInfo> callback = new FutureCallback<AdvertisingIdInfo>() {
                @Override
                public void onSuccess(AdvertisingIdInfo info) {
                    ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_USER_ID", info.getId());
                    requestTokenAction(FristActivity.this);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    saveDeviceUserId(FristActivity.this);
                    requestTokenAction(FristActivity.this);
                }
            };
            // runs the callback on the thread that completes the future
            Executor directExecutor = new Executor() {
                @Override
                public void execute(Runnable runnable) {
                    runnable.run();
                }
            };
            Futures.addCallback(future, callback, directExecutor);
        } else {
            // This branch also resets pro status to false; the advertising-id branch does not
            // touch pro status.
            String user_id = DeviceIdManager.getDeviceUuid(getApplicationContext());
            ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_USER_ID", user_id);
            ServerPrefs.setPro(false);
            Runnable requestTokenAction = this::requestToken;
            executor.execute(requestTokenAction);
        }
    }

    public static void saveDeviceUserId(FristActivity activity) {
        String user_id = DeviceIdManager.getDeviceUuid(activity.getApplicationContext());
        ServerPrefs.putStringPref(AppContext.context, "ROCKET_KEY_USER_ID", user_id);
    }

    public static void requestTokenAction(FristActivity activity) {
        // These static helpers wrap a request method in a runnable and queue it on the given
        // activity's executor.
        Runnable requestTokenAction = () -> activity.requestToken();
        activity.executor.execute(requestTokenAction);
    }

    public static void requestServerAction(FristActivity activity, int index) {
        Runnable requestServerAction = () -> activity.requestServer(index);
        activity.executor.execute(requestServerAction);
    }

    // pings the known servers, or asks for the DNS list when there are none to ping
    public static void checkServerList(FristActivity activity) {
        // A refresh flag, a null list or an empty list all lead to a DNS fetch. Login is requested
        // on both paths: requestDns queues it first, and the ping path queues it now and again
        // when message 104 arrives.
        if (ServerPrefs.shouldRefreshServers() || ServerPrefs.getIpServers() == null || ServerPrefs.getIpServers().size() == 0) {
            activity.requestDns();
        } else {
            Runnable pingAction = () -> activity.pingServers();
            activity.executor.execute(pingAction);
            activity.requestLogin();
        }
    }

    public final void requestDns() {
        // Login is queued before the DNS request, so the two can run at the same time on the pool
        // and finish in either order.
        requestLogin();
        Runnable requestDnsAction = () -> {
            RequestTask requestTask = new RequestTask(ServerConfig.baseUrl + "/dns");
            String bodyStr = ResponseParser.getDnsBody();
            FristListListener fristListListener = new FristListListener(this);
            requestTask.send(HttpMethod.POST, bodyStr, fristListListener);
        };
        executor.execute(requestDnsAction);
    }


    public void requestToken() {
        RequestTask requestTask = new RequestTask(ServerConfig.baseUrl + "/token");
        String body = RequestBuilder.buildTokenRequest();
        FristLoginListener fristLoginListener = new FristLoginListener(this);
        // This is the only request in this class sent with HttpMethod.POSTTOTOKEN; all the others
        // use POST.
        requestTask.send(HttpMethod.POSTTOTOKEN, body, fristLoginListener);
    }


    public void requestServer(final int index) {
        RequestTask requestTask = new RequestTask(ServerConfig.baseUrl + "/server");
        String body = RequestBuilder.buildServerRequest(index);
        // The index goes into the request body and also to FristSyncListener.
        FristSyncListener fristSyncListener = new FristSyncListener(this, index);
        requestTask.send(HttpMethod.POST, body, fristSyncListener);

    }


    public void requestConfig() {
        RequestTask requestTask = new RequestTask(ServerConfig.baseUrl + "/config/query");
        String body = RequestBuilder.buildConfigRequest();
        FristSettingsListener fristSettingsListener = new FristSettingsListener(this);
        requestTask.send(HttpMethod.POST, body, fristSettingsListener);

    }

    public final void requestLogin() {
        Runnable requestLoginAction = () -> {
            RequestTask requestTask = new RequestTask(ServerConfig.baseUrl + "/login");
            String bodyStr = RequestBuilder.buildLoginRequest();
            FristConfigListener fristConfigListener = new FristConfigListener(this);
            requestTask.send(HttpMethod.POST, bodyStr, fristConfigListener);
        };
        executor.execute(requestLoginAction);
    }


    public void pingServers() {
        ArrayList<Integer> pings = new ArrayList<>();
        // Signals are written into the list returned by getIpServers, and the sort below reorders
        // that same list object.
        ArrayList<IpServerInfo> serverArrayList = ServerPrefs.getIpServers();
        try {
            if (serverArrayList != null) {
                for (int i = 0; i < serverArrayList.size(); i++) {
                    String ipString = serverArrayList.get(i).ip;
                    String pingResultString;
                    if (ipString == null) {
                        pingResultString = "";
                    } else {
                        // A null ip skips the ping. The empty result then keeps signal at -1 and
                        // both packet counts at 0, so that server's report carries delay -1 and no
                        // loss.
                        pingResultString = PingUtil.runCommand(PingUtil.buildPingCommand(5, 100, ipString));
                    }
                    // signal level from the average round-trip time
                    int signal = -1;
                    int averageRtt = -1;
                    if (pingResultString != null && pingResultString.contains("min/avg/max/mdev")) {
                        // Skips the 16-character label and the three characters after it, then
                        // takes the second slash-separated field. From "min/avg/max/mdev =
                        // 10.1/20.5/30.2/1.0 ms" it takes 20.5, which rounds to 21.
                        averageRtt = Math.round(Float.valueOf(pingResultString.substring(pingResultString.indexOf("min/avg/max/mdev") + 19).split("/")[1]));
                        if (averageRtt > 0) {
                            // Under 100 ms gives 0, under 200 gives 1, under 500 gives 2 and
                            // anything higher gives 3, so 21 gives 0, 150 gives 1 and 600 gives 3.
                            // An average that rounds to 0 keeps the signal at -1, as a failed ping
                            // does.
                            signal = averageRtt < 100 ? 0 : averageRtt < 200 ? 1 : averageRtt < 500 ? 2 : 3;
                        }
                    }
                    serverArrayList.get(i).signal = signal;
                    PingReportReq pingReport = new PingReportReq();
                    pingReport.delay = averageRtt;
                    pingReport.serverIp = serverArrayList.get(i).ip;
                    pingReport.sendPacket = parsePacketCount(pingResultString);
                    Integer receivedPackets = 0;
                    try {
                        // "transmitted," is 12 characters, so substring(12, ...) is the text up to
                        // "received". "5 packets transmitted, 4 received" gives 4, the received
                        // count.
                        pingResultString = pingResultString.substring(pingResultString.indexOf("transmitted,"));
                        receivedPackets = Integer.valueOf(pingResultString.substring(12, pingResultString.indexOf("received")).replace(" ", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If the received count can't be parsed it stays 0, so every sent packet
                    // counts as lost; with 5 sent, the report says 5 lost.
                    pingReport.losePacket = pingReport.sendPacket - receivedPackets;
                    final String reportUrl = ServerConfig.baseUrl + "/report/net";
                    RequestTask requestTask = new RequestTask(reportUrl);
                    String bodyStr = RequestBuilder.buildReportRequest(pingReport);
                    FristActivityListener fristReportListener = new FristActivityListener(this);
                    // Each server's report is sent inside the loop, before the list is sorted.
                    requestTask.send(HttpMethod.POST, bodyStr, fristReportListener);
                }

                // FristSortComparator sets the order, and the entry at index 0 supplies the new
                // host. An empty list makes get(0) throw; the outer catch absorbs that, leaves the
                // host unchanged and still reaches message 104.
                Collections.sort(serverArrayList, new FristSortComparator(this));
                String ip = serverArrayList.get(0).ip;
                if (ip != null && !ip.equals("")) {
                    ServerConfig.setHost(ip);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after every run, including one where the list was null or an exception was caught,
        // so login is queued again each time pinging ends.
        handler.sendEmptyMessage(104);
    }

    /**
     * Returns the count written before the word "packets" in ping output, or 0 when the text is
     * null or can't be parsed.
     */
    public final Integer parsePacketCount(String pingResult) {
        if (pingResult == null) {
            return 0;
        }
        Integer sendPackets = 0;
        try {
            // Takes the five characters before "packets" and strips dashes, spaces and newlines,
            // so "---\n5 packets" reduces to 5. Fewer than five characters before the word, or no
            // such word, make substring throw, and the result stays 0.
            sendPackets = Integer.valueOf(pingResult.substring(pingResult.indexOf("packets") - 5, pingResult.indexOf("packets")).replace("-", "").replace(" ", "").replace("\n", "").replace(" ", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendPackets;
    }

    /**
     * The handler is built while the activity is constructed on the main thread, so the cases that
     * touch views run there even when a message comes from a pool thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // ping finished
                case 104:
                    restartLogin(FristActivity.this);
                    break;
                // refresh the server list
                case 107:
                    startPingTests(FristActivity.this);
                    break;
                // show the ad
                case 103:
                    if (null != native_view) {
                        native_view.setVisibility(View.VISIBLE);
                    }
                    break;
                // hide the ad
                case 102:
                    if (null != native_view) {
                        native_view.setVisibility(View.GONE);
                    }
                    break;
                // 101 shows the abnormal-connection toast; other codes are ignored.
                case 101:
                    Toast.makeText(getApplicationContext(), getString(R.string.Abnormal_connection), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    public static void startPingTests(FristActivity activity) {
        // Queues one ping run; message 107 calls this.
        Runnable pingAction = () -> activity.pingServers();
        activity.executor.execute(pingAction);
    }

    public static void restartLogin(FristActivity activity) {
        // Queues a new login request; message 104 calls this after each ping run.
        activity.requestLogin();
    }


}
