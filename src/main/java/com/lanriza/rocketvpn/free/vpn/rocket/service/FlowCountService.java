/*
 * Runs a once-per-second TimerTask. While a VpnEvent has reported the VPN as running, the task
 * samples device traffic every third tick, keeps session totals in memory and in ServerPrefs,
 * updates or cancels an ongoing speed notification, queues a session report to the server and
 * carries per-type peak speeds across StatsCache snapshots. The timer thread reads vpnRunning,
 * which onEventStartVpn writes on the main thread. When the VPN is not running, each tick zeroes
 * the session state and moves the traffic baseline. onCreate starts the timer, registers for
 * events, creates the report pool and takes a wake lock; onDestroy undoes each of these.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import service.connection.ipc.ServerPrefs;
import app.net.AppContext;
import app.net.SpeedFormatter;
import app.net.base.BaseReq;
import app.net.http.HttpMethod;
import app.net.http.HttpRequest;
import app.net.request.vpn.VpnServiceReq;
import app.net.stats.cache.StatsCache;
import app.net.stats.model.StatItem;
import app.net.vpn.ServerInfo;
import app.http.RequestTask;
import app.http.ServerConfig;
import c.d.a.a.a.c.crypto.ResponseParser;
import c.d.a.a.a.c.flow.FlowCountListener;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.HomeActivity;
import com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad.VpnEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FlowCountService extends Service {
    /**
     * Has no methods; onBind hands back a fresh instance each time, so binding gives clients only
     * a connection.
     */
    public class LocalBinder extends Binder {
    }
    /**
     * Kilobytes sent and received since the VPN last connected, summed from the per-sample deltas.
     */
    public Long totalUpKb = new Long(0);
    public Long totalDownKb = new Long(0);
    /**
     * Per-type traffic records from the previous sample; each sample replaces this list with a new
     * snapshot.
     */
    public List<StatItem> flowList;
    /**
     * Ticks since the last sample while running; reaching 3 triggers a sample.
     */
    public int tickCounter = 0;
    /**
     * Counts every tick, running or not, and wraps to 0 at 60.
     */
    public int minuteCounter = 0;
    /**
     * Ticks since creation, counted in every state; the three fields below split it into hours,
     * minutes and seconds.
     */
    public int elapsedSeconds;
    public int elapsedHours;
    public int elapsedMinutes;
    public int elapsedRemainderSeconds;
    /**
     * Written on the main thread by onEventStartVpn and read on the timer thread; volatile makes a
     * new value visible there on the next tick.
     */
    public volatile boolean vpnRunning = false;
    public FlowCountTask flowCountTask;
    /**
     * Lets the idle branch cancel notification 1 only once after it was posted.
     */
    public boolean notificationShown = false;
    /**
     * One timer thread runs FlowCountTask; onDestroy cancels it.
     */
    public Timer timer = new Timer();
    /**
     * These device-wide kilobyte counters, together with lastSampleTime, hold the state at the
     * previous sample, and each delta is taken against them.
     */
    public int lastRxKb;
    public int lastTxKb;
    public long lastSampleTime;
    /**
     * Seconds while running, one per tick; zeroed on every idle tick.
     */
    public int sessionDuration = 0;
    public ExecutorService executor;

    public FlowCountService() {
        this.flowList = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public IBinder onBind(Intent intent) {
        LocalBinder binder = new LocalBinder();
        return binder;
    }

    /**
     * Called from each 3-second sample through executor, not only when the VPN stops, so the
     * server gets the current duration and totals each time.
     */
    public void reportSessionClose() {
        HttpRequest task = new RequestTask(ServerConfig.baseUrl + "/service/close");
        // Read when the executor runs this, so it can include ticks that came after the sample
        // that queued it.
        Integer duration = sessionDuration;
        BaseReq closeRequest = new VpnServiceReq();
        if (ServerPrefs.getUserId() != null &&!ServerPrefs.getUserId().isEmpty()){
            closeRequest.userId =  ServerPrefs.getUserId();
        }
        closeRequest.language = ResponseParser.getLanguage();
        closeRequest.country = ResponseParser.getCountry();
        JSONObject params = new JSONObject();
        try {
            params.put("userId",closeRequest.userId);
            params.put("language",closeRequest.language);
            params.put("country",closeRequest.country);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("duration",duration);
            // sessionId falls back to an empty string when none is stored.
            params.put("sessionId", ServerPrefs.getStringPref(AppContext.context,"ROCKET_KEY_SERVER_SESSIONID",""));
            params.put("serverId", ServerPrefs.getOpenServerId());
            // The totals come from the prefs that each sample writes just before queuing this
            // call.
            params.put("totalTxKbs",ServerPrefs.getLongPref(AppContext.context,"ROCKET_KEY_UP_STREAMM_DATA",0L));
            params.put("totalRxKbs",ServerPrefs.getLongPref(AppContext.context,"ROCKET_KEY_DOWN_STREAM_DATA",0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        FlowCountListener listener = new FlowCountListener(this);
        task.send(HttpMethod.POST, params.toString(), listener);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStartVpn(VpnEvent vpnEvent) {
        // only the first event code means the VPN is running
        if (vpnEvent.getCode().ordinal() != 0) {
            this.vpnRunning = false;
        } else {
            this.vpnRunning = true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Cancels any task this instance already holds before a new one is scheduled.
        if (flowCountTask != null){
            flowCountTask.cancel();
        }
        flowCountTask = new FlowCountTask();
        // A delay of 0 runs the first tick at once. Timer.schedule with a period is fixed-delay,
        // so each later tick follows the previous run's start and the ticks can drift from
        // wall-clock seconds.
        timer.schedule(this.flowCountTask, 0L, 1000L);
        // Sets the first baseline; until the VPN runs, the idle branch refreshes it every tick
        // anyway.
        lastRxKb = (int) (TrafficStats.getTotalRxBytes() / 1024);
        lastTxKb = (int) (TrafficStats.getTotalTxBytes() / 1024);
        lastSampleTime = System.currentTimeMillis();
        // Pairs with the unregister in onDestroy; without it the bus would keep delivering events
        // to this destroyed service.
        EventBus.getDefault().register(this);
        // Ten threads carry the report requests, so sending runs off the timer thread.
        executor = Executors.newFixedThreadPool(10);
        // Stored in ResponseParser's static field, where onDestroy reads it back. A partial wake
        // lock keeps the CPU on with the screen off, so the ticks continue. It is acquired with no
        // timeout and held until onDestroy.
        ResponseParser.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PowerManagerWakeLock");
        ResponseParser.wakeLock.acquire();
    }

    @Override
    public void onDestroy() {
        PowerManager.WakeLock wakeLock = ResponseParser.wakeLock;
        if (wakeLock != null) wakeLock.release();
        // Cancelling the Timer ends its thread and drops the scheduled task; this Timer cannot
        // schedule again.
        if (timer != null) timer.cancel();
        // Queued reports still run to completion; new ones are refused.
        executor.shutdown();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the Timer thread, not the main thread, so the state it touches is shared with
     * onEventStartVpn and with the report threads.
     */
    public class FlowCountTask extends TimerTask {
        public FlowCountTask(){

        }
        public void run() {
             if (vpnRunning) {
                 sessionDuration ++;
                 tickCounter++;
                 // At one tick per second, this samples about every 3 seconds.
                 if (tickCounter >= 3) {
                 tickCounter = 0;

                 int rxKb = (int) (TrafficStats.getTotalRxBytes() / 1024);
                 int txKb = (int) (TrafficStats.getTotalTxBytes() / 1024);
                 long now = System.currentTimeMillis();
                 long elapsedMs = now - lastSampleTime;
                 if (elapsedMs <= 0) elapsedMs = 100;      // avoid division by zero
                 // Gives kilobytes per second over the real interval. Example: 300 KB more
                 // received over 3000 ms gives 300 * 1000 / 3000 = 100.
                 int rxSpeed = (int) ((rxKb - lastRxKb) * 1000 / elapsedMs);
                 int txSpeed = (int) ((txKb - lastTxKb) * 1000 / elapsedMs);

                 // The totals grow by the same deltas as the speeds, measured from the last
                 // baseline.
                 totalUpKb += (txKb - lastTxKb);
                 totalDownKb += (rxKb - lastRxKb);
                 ServerPrefs.putLongPref(AppContext.context,"ROCKET_KEY_UP_STREAMM_DATA", totalUpKb);
                 ServerPrefs.putLongPref(AppContext.context,"ROCKET_KEY_DOWN_STREAM_DATA",totalDownKb);
                 // The baseline moves only after both the speeds and the totals have used the old
                 // one.
                 lastSampleTime = now;
                 lastRxKb = rxKb;
                 lastTxKb = txKb;

                 SpeedFormatter speedFormatter = new SpeedFormatter();
                 speedFormatter.rxTotal = totalDownKb;
                 speedFormatter.txTotal = totalUpKb;
                 speedFormatter.rxSpeed = rxSpeed;
                 speedFormatter.txSpeed = txSpeed;

                // When the More screen's switch is off, notification 1 is cancelled on every sample instead of
                // updated.
                if (ServerPrefs.isMoreNotification()){
                    NotificationManager notificationManager = (NotificationManager) FlowCountService.this.getSystemService(Context.NOTIFICATION_SERVICE);
                    RemoteViews largeView = new RemoteViews(FlowCountService.this.getPackageName(), R.layout.notification_vpnspeed_big);
                    // In both layouts, receive values fill the tv_senddata views and send values
                    // fill the tv_revicedata views.
                    largeView.setTextViewText(R.id.tv_senddata, speedFormatter.formatRxSpeed());
                    largeView.setTextViewText(R.id.tv_senddatatotle, speedFormatter.formatRxTotal());
                    largeView.setTextViewText(R.id.tv_revicedata, speedFormatter.formatTxSpeed());
                    largeView.setTextViewText(R.id.tv_revicedatatotle, speedFormatter.formatTxTotal());

                    ServerInfo serverInfoLarge= AppContext.selectedServer;
                    // With no selected server, tv_servername keeps the layout's own text.
                    if (serverInfoLarge!=null)  largeView.setTextViewText(R.id.tv_servername, serverInfoLarge.name);

                    RemoteViews smallView = new RemoteViews(FlowCountService.this.getPackageName(), R.layout.notification_vpnspeed);
                    smallView.setTextViewText(R.id.tv_senddata, speedFormatter.formatRxSpeed());
                    smallView.setTextViewText(R.id.tv_senddatatotle, speedFormatter.formatRxTotal());
                    smallView.setTextViewText(R.id.tv_revicedata, speedFormatter.formatTxSpeed());
                    smallView.setTextViewText(R.id.tv_revicedatatotle, speedFormatter.formatTxTotal());

                    ServerInfo serverInfoSmall= AppContext.selectedServer;
                    if (serverInfoSmall!=null)  smallView.setTextViewText(R.id.tv_servername, serverInfoSmall.name);

                    Notification notification = null;
                    if (Build.VERSION.SDK_INT >= 26) {
                        // The package name is the channel id; creating an existing channel again
                        // on each sample does not make a duplicate.
                        String channelId = FlowCountService.this.getPackageName();
                        String name = "My Background Service";
                        NotificationChannel channel = new NotificationChannel(channelId,
                            name, NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setLightColor(Color.BLUE);
                        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                        notificationManager.createNotificationChannel(channel);
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FlowCountService.this, channelId);
                        // The same id 1 is posted on every sample, and setOnlyAlertOnce keeps
                        // every update after the first silent.
                        notificationBuilder.setOnlyAlertOnce(true);
                        notificationBuilder.setOngoing(true);
                        // Tapping opens HomeActivity. This branch sets FLAG_IMMUTABLE, while the
                        // older branch passes flags 0.
                        PendingIntent contentIntent = PendingIntent.getActivity(FlowCountService.this, 0, new Intent(getBaseContext(),HomeActivity.class) , PendingIntent.FLAG_IMMUTABLE);
                        notificationBuilder.setContentIntent(contentIntent);
                        notificationBuilder.setSmallIcon(R.mipmap.logo);
                        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        String CATEGORY_SERVICE = "service";
                        notificationBuilder.setCategory(CATEGORY_SERVICE);
                        long when = System.currentTimeMillis();
                        notificationBuilder.setWhen(when);
                        // attach the custom-view style to the builder
                        NotificationCompat.Style style = new NotificationCompat.DecoratedCustomViewStyle();
                        notificationBuilder.setStyle(style);
                        notificationBuilder.setCustomBigContentView(largeView);
                        notificationBuilder.setCustomContentView(smallView);
                        notification=notificationBuilder.build();
                    } else {
                        Notification.Builder notificationBuilder = new Notification.Builder(FlowCountService.this);
                        notificationBuilder.setOnlyAlertOnce(true);
                        notificationBuilder.setOngoing(true);
                        notificationBuilder.setContentIntent(PendingIntent.getActivity(FlowCountService.this, 0, new Intent(getBaseContext(),HomeActivity.class), 0));
                        notificationBuilder.setSmallIcon(R.mipmap.logo);
                        notificationBuilder.setWhen(System.currentTimeMillis());
                        // Custom content views exist on Notification.Builder from API 24; below
                        // that, the notification has only the icon and time.
                        if (Build.VERSION.SDK_INT >= 24) {
                            notificationBuilder.setCustomContentView(smallView);
                            notificationBuilder.setCustomBigContentView(largeView);
                        }
                        notification = notificationBuilder.build();
                    }
                    // Both cancel calls use this same id 1, so each sample replaces the one
                    // notification rather than adding another.
                    notificationManager.notify(1, notification);
                    notificationShown = true;
                } else {
                    NotificationManager notificationManager = (NotificationManager) FlowCountService.this.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);
                }

                // Queued on every sample; see reportSessionClose.
                Runnable reportRunnable = () -> reportSessionClose();
                executor.execute(reportRunnable);

                // carry over each record's highest speed between samples
                List<StatItem> newRecords = StatsCache.copyItems();
                // Records are matched by type, and the break stops at the first new record of that
                // type.
                for (StatItem prev : flowList) {
                    for (StatItem curr : newRecords) {
                        if (prev.type == curr.type) {
                            // This divides by the nominal 3 s interval. Example: txBytes rising
                            // from 1,000,000 to 1,307,200 bytes gives 307,200 / 3 / 1024 = 100
                            // KB/s, and the stored speed becomes the larger of that and the
                            // previous one. New records with no match keep the values
                            // StatsCache.copyItems() gave them.
                            int up = (int) ((curr.txBytes - prev.txBytes) / 3 / 1024);
                            int down = (int) ((curr.rxBytes - prev.rxBytes) / 3 / 1024);
                            curr.upSpeed = prev.upSpeed >= up ? prev.upSpeed : up;
                            curr.downSpeed = prev.downSpeed >= down ? prev.downSpeed : down;
                            break;
                        }
                    }
                }
                // The next sample compares against this snapshot, so the peak speeds keep carrying
                // forward.
                flowList = newRecords;
                 }
            } else {
                 sessionDuration = 0;
                 // While idle the totals restart and the baseline follows the device counters, so
                 // the next session counts only its own traffic.
                 totalUpKb = 0L;
                 totalDownKb = 0L;
                 lastRxKb = (int) (TrafficStats.getTotalRxBytes() / 1024);
                 lastTxKb = (int) (TrafficStats.getTotalTxBytes() / 1024);
                 lastSampleTime = System.currentTimeMillis();
                // notificationShown keeps the cancel call from running on every idle second.
                if (notificationShown) {
                    NotificationManager notificationManager = (NotificationManager) FlowCountService.this.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);
                    notificationShown = false;
                }
            }

        // The counters below advance on every tick, whether or not the VPN is running.
        minuteCounter ++;
            if (minuteCounter >= 60) {
                minuteCounter = 0;
                Calendar calendar = Calendar.getInstance();
                int minute = calendar.get(Calendar.MINUTE);
                int quarter = minute % 15;

            }

            // Example: 3725 ticks give hours 3725 / 3600 = 1, minutes 3725 / 60 % 60 = 2 and
            // seconds 3725 % 60 = 5.
            elapsedSeconds ++;
            elapsedHours = elapsedSeconds / 3600;
            elapsedMinutes = elapsedSeconds / 60 % 60;
            elapsedRemainderSeconds = elapsedSeconds % 60;
        }
    }
}
