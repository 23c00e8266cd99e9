/*
 * Runs the VPN home screen. onClick maps the connect, disconnect, server, VIP, more and ad views
 * to actions, and every server call (user query, token, login, order, DNS, server lists, service
 * open and close) is sent as a RequestTask on a ten-thread pool, with a listener built around this
 * activity. Connection state moves as ConnectMode values: sendStateMessage posts message 11, and
 * messageHandler calls applyStateToView on the main thread to redraw the circle and layouts.
 * VpnEvent and SwitchServerEvent arrive over EventBus on the main thread. While the VPN runs, a
 * TimerTickTask counts seconds and minutes, and updateRemainingTime turns them into the label.
 * onCreate must call initView and initDialog before anything touches the views, loadingDialog or
 * vpnConfig.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.RewardedEventListener;
import app.analytics.InterstitialEventListener;
import app.analytics.BillingAdManager;
import service.connection.ipc.ServerPrefs;
import app.ads.AdsManager;
import c.d.a.a.a.c.ads.AdDisplayManager;
import app.home.callback.ConnectCallback;
import app.home.callback.HomeAdCloseListener;
import app.home.callback.HomeAnimationListener;
import app.home.callback.HomeCallbackHolder;
import app.home.callback.HomeConfigListener;
import app.home.callback.HomeConnectedListener;
import app.home.callback.HomeConnectedRunnable;
import app.home.callback.HomeStopTask;
import app.home.callback.HomeResetTask;
import app.home.callback.HomeRetryListener;
import app.home.callback.HomeInitListener;
import app.home.callback.HomeSyncListener;
import app.home.callback.HomeServerListListener;
import app.home.callback.HomeStatusRunnable;
import app.home.callback.HomeStopListener;
import app.home.callback.HomeStopVpnListener;
import app.home.callback.HomeTokenListener;
import app.home.callback.HomeUserInfoListener;
import app.home.callback.PurchaseDialogListener;
import app.home.callback.RewardAdListener;
import app.home.callback.FirstDialogHolder;
import app.net.AppContext;
import app.net.SwitchServerEvent;
import app.dialog.DisconnectDialog;
import app.dialog.FirstDialog;
import app.dialog.LoadingDialog;
import app.dialog.VipDialog;
import app.http.RequestTask;
import app.http.ServerConfig;
import app.net.http.HttpMethod;
import c.d.a.a.a.c.crypto.ResponseParser;
import vpncommon.request.RequestBuilder;
import app.net.base.BaseReq;
import app.net.vpn.ServerInfo;
import app.net.request.user.QueryUserInfoResp;
import app.net.request.user.UserInfoReq;
import app.net.request.vpn.OpenVpnServiceReq;
import app.net.stats.model.VpnConfig;

import com.facebook.ads.InterstitialAd;
import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.service.FlowCountService;
import com.lanriza.rocketvpn.free.vpn.rocket.toolsview.CircleView;
import com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad.LocalVPNService;
import com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad.VpnEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends Activity implements View.OnClickListener {

    public String tag = "MainActivity";

    /**
     * These view references stay null until setGoogleActionBarView runs from initView in onCreate,
     * and every later handler uses them without null checks.
     */
    public CircleView circleProgress;
    public LoadingDialog loadingDialog;
    public LinearLayout connectLayout, connectingLayout, goFastLayout, disconnectLayout;
    public ImageView moreButton,vipButton,adButton;
    public TextView connectText,fastServerText,titleView,showTimeText;
    /**
     * Set true by VpnEvent ordinal 0 and false by handleCloseSuccess; onEventSwitchVpn reads it to
     * choose between connecting directly and closing the current service first.
     */
    public boolean vpnRunning = false;
    /**
     * Created in initDialog and passed to LocalVPNService.start once the user grants the VPN
     * permission in onActivityResult.
     */
    public VpnConfig vpnConfig;
    /**
     * Advanced only by TimerTickTask: secondTicks wraps at 60 to charge one minute, syncTicks
     * wraps at 3 to save closeTime, totalSeconds only grows; resetCounters zeroes all three.
     */
    public int secondTicks = 0;
    public int totalSeconds = 0;
    public int syncTicks = 0;

    /**
     * connect is the idle state with the connect button, connecting animates the circle toward 270
     * degrees, and connected fills it in blue.
     */
    public enum ConnectMode {connect, connecting, connected}

    /**
     * Grows in steps of 3 seconds and is written out through ServerPrefs.saveCloseTime on every
     * third tick.
     */
    public Long closeTime = new Long(0);
    public TimerTickTask timerTask;
    /**
     * One Timer serves the whole activity and is cancelled in onDestroy; each connection schedules
     * a new TimerTickTask on it, because a cancelled TimerTask cannot be scheduled again.
     */
    public Timer timer = new Timer();

    public int retryCount = 0;

    /**
     * Created in onCreate with ten threads; every network request in this class runs here, off the
     * main thread.
     */
    public ExecutorService executor;
    /**
     * Minutes charged against AppContext.settings.balance; updateRemainingTime subtracts it and
     * TimerTickTask compares against it.
     */
    public int elapsedMinutes;
    public FrameLayout bannerContainer;
    /**
     * Passed to RequestBuilder.buildAdRequest when the ad button fires its request; this class
     * assigns it nowhere else.
     */
    public String adRequestKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdDisplayManager.logEvent(getApplicationContext(), "E_START_APP");
        // The pool must exist before fetchUserInfo, requestOrder and the DNS request below are
        // submitted.
        executor = Executors.newFixedThreadPool(10);
        initView();
        AdDisplayManager.showBanner(this, bannerContainer = findViewById(R.id.banner_view));
        initDialog();
        /**注册EventBus接受消息*/
        EventBus.getDefault().register(this);

        // ROCKET_KEY_FIRST_START is written false further down in onCreate, after this check has
        // already decided whether to show the notice dialog.
        if (ServerPrefs.isFirstStart()) {//首次启动提示对话框
            FirstDialog dialog = new FirstDialog(HomeActivity.this);
            dialog.message = getString(R.string.notice);
            dialog.callback = new FirstDialogHolder(HomeActivity.this, dialog);
            dialog.show();
        }
        AdDisplayManager.showInterstitial(this, new HomeAdCloseListener(HomeActivity.this), false);

        // Runs asynchronously; onResume and updateRemainingTime read whatever AppContext.settings
        // holds until the reply arrives.
        fetchUserInfo();

        ServerPrefs.putBooleanPref(AppContext.context, "ROCKET_KEY_FIRST_START", false);
        // Marks and shows the previously stored free server before the DNS and server requests
        // below return.
        restoreSelectedServer();
        // A stored product JSON is resent to /order on the pool; an empty stored value skips the
        // order request.
        if (!ServerPrefs.getProductJson().isEmpty()) {
            Runnable runnable = this::requestOrder;
            executor.execute(runnable);
        }
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(getApplicationContext(), FlowCountService.class);
        } else {
            intent = new Intent(getApplicationContext(), FlowCountService.class);
        }
        // FlowCountService is started with a plain startService call, since both branches above
        // build the same intent.
        startService(intent);

        /**获取远程节点信息*/
        Runnable serverlistRunnable = () -> {
            RequestTask task = new RequestTask(ServerConfig.baseUrl + "/dns");
            // The /dns body comes from ResponseParser.getDnsBody, and HomeServerListListener
            // receives the reply.
            String dnsReq = ResponseParser.getDnsBody();
            HomeServerListListener contentCallback = new HomeServerListListener(HomeActivity.this);
            task.send(HttpMethod.POST, dnsReq, contentCallback);
        };
        executor.execute(serverlistRunnable);
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_ad:
                AdDisplayManager.logEvent(getApplicationContext(), "E_CLICK_AD");
                // The /ad request is wrapped in a Runnable and handed to RewardAdListener together
                // with the interstitial, so it is sent only when that listener runs it, not here.
                Runnable runnable = () -> {
                    RequestTask task = new RequestTask(ServerConfig.baseUrl + "/ad");
                    String body = RequestBuilder.buildAdRequest(adRequestKey);
                    HomeInitListener contentCallback = new HomeInitListener(HomeActivity.this);
                    task.send(HttpMethod.POST, body,contentCallback);
                };
                AdDisplayManager.showInterstitial(this,new RewardAdListener(HomeActivity.this, runnable),true);
                break;
            case R.id.iv_more:
                intent = new Intent(getApplicationContext(), EvenMoreActivity.class);
                this.startActivity(intent);
                break;
            case R.id.iv_vip:
                AdDisplayManager.logEvent(getApplicationContext(), "E_CLICK_HOME_VIP");
                intent = new Intent(getApplicationContext(), PayPurchaseActivity.class);
                this.startActivity(intent);
                break;
            case R.id.ll_vpn_disconnect_layout:
                DisconnectDialog disconnectDialog = new DisconnectDialog(this);
                disconnectDialog.callback = new HomeCallbackHolder(HomeActivity.this, disconnectDialog);
                disconnectDialog.show();
                break;
            case R.id.ll_vpn_connect_layout:
                // A null vip means user settings have not loaded. The tap then shows a toast and
                // refreshes the session instead of connecting: /login when a user token is stored,
                // /token otherwise. The user has to tap again to connect.
                if (AppContext.settings.vip == null) {
                    Toast.makeText(getApplicationContext(), this.getString(R.string.Abnormal_connection), Toast.LENGTH_SHORT).show();
                    if (!ServerPrefs.getStringPref(AppContext.context, "ROCKET_KEY_USER_TOKEN", "").isEmpty()) {
                        Runnable loginRunnable = this::requestLogin;
                        executor.execute(loginRunnable);
                    } else {
                        Runnable tokenRunnable = () -> {
                            RequestTask task = new RequestTask(ServerConfig.baseUrl +"/token");
                            String reqString = RequestBuilder.buildTokenRequest();
                            HomeTokenListener contentCallback = new HomeTokenListener(HomeActivity.this);
                            // The token request alone uses HttpMethod.POSTTOTOKEN rather than
                            // POST.
                            task.send(HttpMethod.POSTTOTOKEN, reqString, contentCallback);
                        };
                        executor.execute(tokenRunnable);
                    }
                } else {
                    // Settings are loaded, so the battery prompt, interstitial and /service/open
                    // flow start.
                    this.startConnect();

                }
                break;

            case R.id.ly_gofast:
                intent = new Intent(getApplicationContext(), ServerActivity.class);
                this.startActivity(intent);
                break;
            default :
        }
    }

    /**
     * 在主线程中执行任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStartVpn(VpnEvent event) {
        switch (event.getCode().ordinal()) {
            case 0:
                resetCounters();
                // resetCounters has cancelled the previous task, so a fresh task starts with no
                // delay and ticks every 1000 ms.
                timerTask = new TimerTickTask();
                timer.schedule(timerTask, 0, 1000);
                vpnRunning = true;
                restoreSelectedServer();
                // EventBus delivers this on the main thread, so the Handler binds to the main
                // looper and HomeConnectedRunnable runs there 1 s later.
                new Handler().postDelayed(new HomeConnectedRunnable(HomeActivity.this), 1000);
                break;
            case 4:
                // Ordinal 4 shows the loading dialog, because false means show for
                // setLoadingVisible, and closes the service after 1 s.
                setLoadingVisible(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopVpnService(HomeActivity.this);
                    }
                }, 1000);
                break;
            case 3:
                // Ordinals 3 and 2 dismiss the loading dialog; 3 also returns to the connect
                // state.
                setLoadingVisible(true);
                applyStateToView(ConnectMode.connect);
                Toast.makeText(getApplicationContext(), R.string.open_Vpn_fail, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                setLoadingVisible(true);
                // The toast text is native_error followed directly by the event result, for
                // example native_error5 when the result is 5.
                String errMsg = new StringBuilder().append("native_error").append(event.getResult()).toString();
                Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                break;
            default:
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchVpn(SwitchServerEvent event) {
        switch (event.code) {
            case 1001:
                if (!vpnRunning) {
                    startConnect();
                } else {
                    messageHandler.sendEmptyMessage(12);
                    AdDisplayManager.logEvent(getApplicationContext(),
                            new StringBuilder().append("E_STOP_CONNECT_Name__ServerId_")
                                    .append(ServerPrefs.getOpenServerId()).toString());
                    Runnable disconnectTask = () -> {
                        RequestTask task = new RequestTask(ServerConfig.baseUrl + "/service/close");
                        String body = RequestBuilder.buildCloseRequest();
                        HomeStopListener contentCallback = new HomeStopListener(HomeActivity.this);
                        task.send(HttpMethod.POST, body, contentCallback);
                    };
                    executor.execute(disconnectTask);

                }
                break;
            case 1002:
                Toast.makeText(getApplicationContext(), R.string.Abnormal_connection, Toast.LENGTH_SHORT).show();
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppContext.ready) {
            AppContext.ready = false;
            fetchUserInfo();
        }

        Integer packageType = AppContext.settings.vip;
        // Any non-null, nonzero vip hides the banner; a free user (vip 0) keeps it.
        if (packageType !=null && packageType!=0 && bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
        updateRemainingTime();

        // The server label follows AppContext.selectedServer, so a choice made in ServerActivity
        // appears on return.
        ServerInfo server = AppContext.selectedServer;
        if (server!=null) {
            fastServerText.setText(server.name);
        }
    }

    /**
     * Builds a JSON body of userId, language and country on a pool thread and posts it to
     * /user/query, and HomeConfigListener handles the reply. userId is taken from ServerPrefs only
     * when non-empty. org.json's put with a null value removes the name, so a null userId is left
     * out of the body. A put failure is printed and the partly built body is still sent.
     */
    public final void fetchUserInfo() {
        Runnable userInfoRunnable = () -> {
            RequestTask task = new RequestTask(ServerConfig.baseUrl+"/user/query");
            BaseReq userInfoRequest = new UserInfoReq();
            if (ServerPrefs.getUserId() != null && !ServerPrefs.getUserId().isEmpty()) {
                userInfoRequest.userId = ServerPrefs.getUserId();
            }
            userInfoRequest.language = ResponseParser.getLanguage();
            userInfoRequest.country = ResponseParser.getCountry();
            JSONObject userReq = new JSONObject();
            try {
                userReq.put("userId", userInfoRequest.userId);
                userReq.put("language", userInfoRequest.language);
                userReq.put("country", userInfoRequest.country);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String body = userReq.toString();
            HomeConfigListener contentCallback = new HomeConfigListener(HomeActivity.this);
            task.send(HttpMethod.POST, body, contentCallback);
        };
        executor.execute(userInfoRunnable);
    }

    /**
     * Sends on the calling thread, so every caller in this class runs it on executor; the stored
     * product JSON is posted to /order unchanged.
     */
    public void requestOrder() {
        RequestTask task = new RequestTask(ServerConfig.baseUrl + "/order");
        String body = ServerPrefs.getProductJson();
        HomeRetryListener contentCallback = new HomeRetryListener(HomeActivity.this);
        task.send(HttpMethod.POST, body, contentCallback);
    }

    /**
     * The close request behind stopVpnService; its reply goes to HomeStopVpnListener.
     */
    public void requestCloseService() {
        RequestTask task = new RequestTask(ServerConfig.baseUrl + "/service/close");
        String body = RequestBuilder.buildCloseRequest();
        HomeStopVpnListener contentCallback = new HomeStopVpnListener(HomeActivity.this);
        task.send(HttpMethod.POST, body, contentCallback);
    }

    /**
     * Posts the body from RequestBuilder.buildLoginRequest to /login; HomeUserInfoListener handles
     * the reply. Callers run it on executor.
     */
    public void requestLogin() {
        RequestTask task = new RequestTask(ServerConfig.baseUrl + "/login");
        String req = RequestBuilder.buildLoginRequest();
        HomeUserInfoListener contentCallback = new HomeUserInfoListener(HomeActivity.this);
        task.send(HttpMethod.POST, req, contentCallback);
    }

    /**
     * listType goes both into the request body and into HomeSyncListener, so each reply is tied to
     * the list that was asked for; handleNoServers requests types 0 and 1.
     */
    public void requestServerList(int listType) {
        RequestTask task = new RequestTask(ServerConfig.baseUrl + "/server");
        String req = RequestBuilder.buildServerRequest(listType);
        HomeSyncListener contentCallback = new HomeSyncListener(HomeActivity.this, listType);
        task.send(HttpMethod.POST, req, contentCallback);
    }

    /**
     * Wraps the state in message 11 so callers on any thread can change the view; messageHandler
     * applies it on the main thread. Each enum value is copied to obj unchanged.
     */
    public final void sendStateMessage(ConnectMode state) {
        Message message = new Message();
        message.what = 11;
        //handler在handlerMessage中通过msg接收Object类型的数据
        switch (state) {
            case connect:
                message.obj = ConnectMode.connect;
                break;
            case connected:
                message.obj = ConnectMode.connected;
                break;
            case connecting:
                message.obj = ConnectMode.connecting;
                break;
            default:
        }

        messageHandler.sendMessage(message);
    }

    /**
     * connect attaches HomeAnimationListener for the circle's max-progress callback, turns off
     * blue, fills the circle in 500 ms, shows only the connect layout and dismisses loading.
     * connecting restarts from 0 and animates to 270 of 360 over 3 s, so the circle stays short of
     * full while waiting. connected turns the circle blue, fills it in 1 s, attaches
     * HomeConnectedListener and leaves the layouts unchanged.
     */
    public final void applyStateToView(ConnectMode state) {
        switch (state) {
            case connect:
                circleProgress.setOnProgressMaxListener(new HomeAnimationListener(HomeActivity.this));
                circleProgress.setBlueColor(false);
                circleProgress.animateTo(360, 500);
                disconnectLayout.setVisibility(View.GONE);
                connectingLayout.setVisibility(View.GONE);
                connectLayout.setVisibility(View.VISIBLE);
                connectText.setText(R.string.connect);
                connectText.setTextColor(getApplicationContext().getResources().getColor(R.color.home_vpn_state_connect));
                setLoadingVisible(true);
                break;
            case connecting:
                connectText.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                disconnectLayout.setVisibility(View.GONE);
                connectingLayout.setVisibility(View.VISIBLE);
                connectLayout.setVisibility(View.GONE);
                connectText.setText(R.string.connecting);
                circleProgress.setValue(0);
                circleProgress.animateTo(270, 3000);
                break;
            case connected:
                circleProgress.setBlueColor(true);
                circleProgress.animateTo(360, 1000);
                circleProgress.setOnProgressMaxListener(new HomeConnectedListener(HomeActivity.this));

                Toast.makeText(getApplicationContext(), R.string.openSuccess, Toast.LENGTH_SHORT).show();
                break;
            default:
        }

    }


    //设置加载框
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingDialog.dismiss();
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 starts the local VPN service with the vpnConfig created in initDialog once
        // the user allows it; a refusal returns to the connect state.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                LocalVPNService.start(getApplicationContext(), vpnConfig);
            } else {
                applyStateToView(ConnectMode.connect);
            }
        }
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Counters are reset, the timer is cancelled and the EventBus subscription is removed
        // before the activity goes away.
        resetCounters();
        timer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Besides zeroing the counters, it cancels any current TimerTickTask and replaces it with a
     * fresh, unscheduled one. The shared Timer keeps running, and the next VpnEvent ordinal 0
     * schedules its own task.
     */
    public final void resetCounters() {
        this.elapsedMinutes = 0;
        this.secondTicks = 0;
        this.syncTicks = 0;
        // closeTime restarts at 0, so the value passed to saveCloseTime counts from the latest reset.
        this.closeTime = new Long(0);
        this.totalSeconds = 0;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = new TimerTickTask();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reached through message 2. It zeroes the cached balance, so updateRemainingTime shows 0
     * minutes and the next charged minute sends message 9, then opens VipDialog with
     * PurchaseDialogListener.
     */
    public static void showInsufficientBalance(HomeActivity activity) {
        QueryUserInfoResp settings = AppContext.settings;
        if (settings != null) {
            settings.balance = new Long(0L);
        }
        VipDialog dialog = new VipDialog(activity);
        dialog.message = activity.getString(R.string.insufficientalance_tipcontent);
        dialog.callback = new PurchaseDialogListener(activity, dialog);
        dialog.show();
    }

    /**
     * Reached through message 0 on the main thread, so the Handler created here binds to the main
     * looper.
     */
    public static void scheduleResetStatus(HomeActivity activity) {
        // Counting stops at once, and HomeStopTask runs 2 s later.
        activity.resetCounters();
        new Handler().postDelayed(new HomeStopTask(activity), 2000L);
    }

    /**
     * Message 9 lands here once the balance minus elapsed minutes reaches one or less;
     * HomeResetTask runs 5 s later.
     */
    public static void scheduleRetryConnect(HomeActivity activity) {
        new Handler().postDelayed(new HomeResetTask(activity), 5000L);
    }

    /**
     * Reached through message 10 when openService finds no free servers. List types 0 and 1 are
     * requested in parallel on the pool, and the loading dialog is dismissed at once instead of
     * waiting for the replies.
     */
    public static void handleNoServers(HomeActivity activity) {
        Toast.makeText(activity.getApplicationContext(), R.string.serverlistnull, Toast.LENGTH_SHORT).show();
        Runnable firstListRunnable = () -> activity.requestServerList(0);
        activity.executor.execute(firstListRunnable);
        Runnable secondListRunnable = () -> activity.requestServerList(1);
        activity.executor.execute(secondListRunnable);
        activity.setLoadingVisible(true);
    }

    /**
     * Reached through message 13; it re-sends the stored order on the pool.
     */
    public static void runPostOrder(HomeActivity activity) {
        Runnable runnable = () -> activity.requestOrder();
        activity.executor.execute(runnable);
    }

    /**
     * Does the same as the login branch in onClick, for callers that only hold the activity.
     */
    public static void runLogin(HomeActivity activity) {
        Runnable runnable = () -> activity.requestLogin();
        activity.executor.execute(runnable);
    }

    /**
     * Logs the stop with the stored server id, then sends /service/close on the pool; VpnEvent
     * ordinal 4 reaches here after 1 s.
     */
    public static void stopVpnService(HomeActivity activity) {
        Runnable runnable = () -> activity.requestCloseService();
        AdDisplayManager.logEvent(activity.getApplicationContext(),
                new StringBuilder().append("E_STOP_CONNECT_Name__ServerId_").append(ServerPrefs.getOpenServerId()).toString());
        activity.executor.execute(runnable);
    }

    /**
     * Reached through message 1. It clears the counters and vpnRunning, dismisses loading, returns
     * the view to connect with a toast, and runs HomeStatusRunnable 2 s later.
     */
    public static void handleCloseSuccess(HomeActivity activity) {
        activity.resetCounters();
        activity.vpnRunning = false;
        activity.setLoadingVisible(true);
        activity.applyStateToView(ConnectMode.connect);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.closeSuccess), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new HomeStatusRunnable(activity), 2000L);
    }

    /**
     * Static counterpart of setLoadingVisible with the same meaning: true dismisses the dialog,
     * false shows it.
     */
    public static void toggleLoading(HomeActivity activity, boolean visible) {
        LoadingDialog dialog = activity.loadingDialog;
        if (visible) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * These one-line static wrappers let code that holds only a HomeActivity reference reach the
     * instance methods; messageHandler itself uses applyState and refreshRemainingTime.
     */
    public static void applyState(HomeActivity activity, ConnectMode state) {
        activity.applyStateToView(state);
    }

    public static void sendState(HomeActivity activity, ConnectMode state) {
        activity.sendStateMessage(state);
    }

    public static void refreshRemainingTime(HomeActivity activity) {
        activity.updateRemainingTime();
    }

    public static void refreshUserInfo(HomeActivity activity) {
        activity.fetchUserInfo();
    }

    /**
     * Views must be found before addListener registers click handlers on them.
     */
    private void initView() {
        setGoogleActionBarView(this);
        addListener();
    }


    /**
     * vip 0 counts as a free user: ads are enabled and the label shows balance minus
     * elapsedMinutes. Any other non-null vip disables ads and, when vipExpireDate is set, shows it
     * as dd/MM/yyyy inside the serverexpirationtime string. A null vip changes nothing.
     */
    public final void updateRemainingTime() {
        Integer userType = AppContext.settings.vip;
        if (userType != null) {
            if (userType == 0) {
                AdDisplayManager.disabled = false;
                if (AppContext.settings.balance != null) {
                    // Example: balance 1500 and 20 elapsed gives 1480, at least 1440, so 1480/1440
                    // = 1 day is shown; balance 200 and 20 elapsed gives 180, shown as 3 hours 0
                    // minutes; balance 10 and 25 elapsed gives -15, clamped to 0 minutes.
                    int minutesLeft = (int) (AppContext.settings.balance - elapsedMinutes);
                    if (minutesLeft < 60) {
                        minutesLeft = minutesLeft >= 0 ? minutesLeft : 0;
                        showTimeText.setText(minutesLeft + getString(R.string.Remaining_minute));
                    } else if (minutesLeft < 24 * 60) {
                        int hours = minutesLeft / 60;
                        long minutes = minutesLeft % 60;
                        showTimeText.setText(hours + getString(R.string.Remaining_hours) + minutes + getString(R.string.Remaining_minute));
                    } else {
                        int dayCount = minutesLeft / (24 * 60);
                        showTimeText.setText(dayCount + getString(R.string.Remaining_day));
                    }
                }
            } else {
                AdDisplayManager.disabled = true;
                if (AppContext.settings.vipExpireDate != null) {
                    String pattern = "dd/MM/yyyy";
                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
                    String expiryDate = dateFormat.format(AppContext.settings.vipExpireDate);
                    showTimeText.setText(String.format(getResources().getString(R.string.serverexpirationtime), expiryDate));
                }
            }
        }
    }

    private void addListener() {
        moreButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        adButton.setOnClickListener(this);
        adButton.setOnClickListener(this);
        goFastLayout.setOnClickListener(this);
        connectLayout.setOnClickListener(this);
        connectingLayout.setOnClickListener(this);
        disconnectLayout.setOnClickListener(this);
    }


    /**
     * fetchUserInfo is asynchronous, so the checks below still see the old AppContext.settings.
     * From API 23, when the app is not exempt from battery optimization, the system request screen
     * is started; the flow continues without waiting for the answer, and a launch failure is
     * printed and ignored. An interstitial may then appear and openService begins the connection.
     */
    public final void startConnect() {
        fetchUserInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean isIgnoring = false;
            if (pm != null) {
                isIgnoring = pm.isIgnoringBatteryOptimizations(getPackageName());
            }
            if (!isIgnoring) {
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        showInterstitialAd();
        openService();
    }

    /**
     * Only a free user (vip 0) with an AdsManager present, ads not disabled and the remote
     * show_inter flag on goes further. At least the remote time value, in seconds, must then have
     * passed since the stamp stored under HomeActivity_100. Example: time 60 and a stamp from 30
     * 000 ms ago gives 30 000 > 60 000, false, so nothing shows. isInRemoteRatio then chooses
     * between the com.facebook.ads interstitial and the Google Mobile Ads interstitial.
     */
    public final void showInterstitialAd() {

        Integer userType = AppContext.settings.vip;
        if (userType != null && userType == 0) {
            AdsManager adManager = AdDisplayManager.adManager;
            if (adManager != null && !AdDisplayManager.disabled) {
                BillingAdManager helper = adManager.adLoader;
                if (helper.remoteConfig.getBoolean("show_inter")) {
                    String pageName = HomeActivity.class.getSimpleName();
                    long now = System.currentTimeMillis();
                    long interval = AdsManager.remoteConfig.getLong("time");
                    // 距上次展示插屏超过配置的秒数才再次展示
                    String shownKey = pageName + "_100";
                    if (now - helper.prefs.getLong(shownKey, 0L) > interval * 1000L) {
                        if (helper.isInRemoteRatio()) {
                            // pickAdUnitId chooses between the remote fis value and a fixed id; an
                            // empty result skips the ad entirely.
                            String unitId = helper.pickAdUnitId(helper.remoteConfig.getString("fis"), "YOUR_FACEBOOK_PLACEMENT_ID");
                            if (!TextUtils.isEmpty(unitId)) {
                                BillingAdManager.interstitialShown = false;
                                InterstitialAd facebookAd = BillingAdManager.interstitialAd;
                                // A loaded ad is shown and flagged. Otherwise a new ad replaces
                                // the static one and starts loading with
                                // InterstitialEventListener, so this call itself shows nothing.
                                if (facebookAd != null && facebookAd.isAdLoaded()) {
                                    BillingAdManager.interstitialAd.show();
                                    BillingAdManager.interstitialShown = true;
                                } else {
                                    InterstitialAd.InterstitialAdLoadConfigBuilder builder = (BillingAdManager.interstitialAd = new InterstitialAd(this,
                                            unitId)).buildLoadAdConfig();
                                    builder.withAdListener(new InterstitialEventListener(helper, this));
                                    BillingAdManager.interstitialAd.loadAd(builder.build());
                                }
                            }
                        } else {
                            String unitId = helper.pickAdUnitId(helper.remoteConfig.getString("gis"), helper.interstitialAdUnitId);
                            if (!TextUtils.isEmpty(unitId)) {
                                // The Google Mobile Ads interstitial is kept in rewardedVideo and
                                // flagged through rewardedShown, whatever those names suggest.
                                BillingAdManager.rewardedShown = false;
                                com.google.android.gms.ads.InterstitialAd admobAd = BillingAdManager.rewardedVideo;
                                if (admobAd != null && admobAd.isLoaded()) {
                                    BillingAdManager.rewardedVideo.show();
                                    BillingAdManager.rewardedShown = true;
                                } else {
                                    (BillingAdManager.rewardedVideo = new com.google.android.gms.ads.InterstitialAd(this)).setAdUnitId(unitId);
                                    BillingAdManager.rewardedVideo.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                                    BillingAdManager.rewardedVideo.setAdListener(new RewardedEventListener(helper, this));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null or empty free-server list sends message 10 and stops. A stored id of 100041 is
     * replaced by the first free server's id and saved. A null id returns the view to connect and
     * sends message 3 for the select-server toast. Any exception while preparing sends message 8
     * to dismiss loading and returns to connect.
     */
    public final void openService() {
        try {
            if (ServerPrefs.getFreeServers() == null) {
                messageHandler.sendEmptyMessage(10);
                return;
            }

            if (!(ServerPrefs.getFreeServers().size() > 0) ) {
                messageHandler.sendEmptyMessage(10);
                return;
            }

            Long serverId;
            if (ServerPrefs.getOpenServerId() == 100041L) {
                serverId = ServerPrefs.getFreeServers().get(0).id;
                ServerPrefs.saveOpenServerId(serverId);
            } else {
                serverId = ServerPrefs.getOpenServerId();
            }

            if (serverId == null) {
                sendStateMessage(ConnectMode.connect);
                messageHandler.sendEmptyMessage(3);
                return;
            }
            AdDisplayManager.logEvent(getApplicationContext(), "E_START_CONNECT_Name_ServerId_" + serverId);
            // The view switches to connecting before the request is queued, so the animation
            // starts at once.
            sendStateMessage(ConnectMode.connecting);
            Runnable vpnRunnable = () -> {
                RequestTask task = new RequestTask(ServerConfig.baseUrl+"/service/open");
                // The id is read again from ServerPrefs on the pool thread, so a change saved
                // before the task runs is the one sent.
                Long currentServerId = ServerPrefs.getOpenServerId();
                OpenVpnServiceReq vpnOpenRequest = new OpenVpnServiceReq();
                if (ServerPrefs.getUserId() != null && !ServerPrefs.getUserId().isEmpty()) {
                    vpnOpenRequest.userId = ServerPrefs.getUserId();
                }
                vpnOpenRequest.language = ResponseParser.getLanguage();
                vpnOpenRequest.country = ResponseParser.getCountry();
                vpnOpenRequest.serverId = currentServerId;
                // ConnectCallback receives the /service/open reply; a successful VPN start is
                // reported through VpnEvent.
                ConnectCallback contentCallback = new ConnectCallback(HomeActivity.this);
                JSONObject vpnReq = new JSONObject();
                try {
                    vpnReq.put("userId", vpnOpenRequest.userId);
                    vpnReq.put("language", vpnOpenRequest.language);
                    vpnReq.put("country", vpnOpenRequest.country);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // serverId is put in its own try, so a failure on the first three fields still
                // sends it.
                try {
                    vpnReq.put("serverId", vpnOpenRequest.serverId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                String req = vpnReq.toString();
                task.send(HttpMethod.POST,req, contentCallback);
            };
            executor.execute(vpnRunnable);
        } catch (Exception ex) {
            messageHandler.sendEmptyMessage(8);
            sendStateMessage(ConnectMode.connect);
            ex.printStackTrace();
        }

    }

    /**
     * Both objects must exist before any click or event, because setLoadingVisible and
     * onActivityResult use them without null checks.
     */
    private void initDialog() {
        loadingDialog = new LoadingDialog(this, getString(R.string.loading));
        vpnConfig = new VpnConfig();

    }

    /**
     * Created during field initialization on the main thread that constructs the activity, so
     * TimerTickTask, on the Timer thread, reaches the UI through it. Codes: 0 delayed reset, 1
     * close success, 2 insufficient balance, 3 select-server toast, 4 and 5 remaining time, 8
     * dismiss loading, 9 delayed retry, 10 no servers, 11 state change, 12 show loading, 13 order.
     * Other codes are ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13 :
                    runPostOrder(HomeActivity.this);
                    break;
                case 9:
                    scheduleRetryConnect(HomeActivity.this);
                    break;
                case 0:
                    scheduleResetStatus(HomeActivity.this);
                    break;
                case 1:
                    handleCloseSuccess(HomeActivity.this);
                    break;
                case 2:
                    showInsufficientBalance(HomeActivity.this);
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), R.string.seleteServer, Toast.LENGTH_SHORT).show();
                    break;
                case 4: case 5:
                    refreshRemainingTime(HomeActivity.this);
                    break;
                case 8:
                    setLoadingVisible(true);
                    break;
                case 10:
                    handleNoServers(HomeActivity.this);
                    break;
                case 11:
                    Object obj = msg.obj;
                    if (obj != null) {
                        // A non-null obj must be a ConnectMode, as sendStateMessage provides; any
                        // other type would fail this cast.
                        applyState(HomeActivity.this, (ConnectMode) obj);
                    }
                    break;
                case 12:
                    setLoadingVisible(false);
                    break;
                default:
            }
        }
    };


    /**
     * Finds every view in activity_main and sets the title. circleProgress starts at 360, a full
     * circle, before any state is applied.
     */
    public void setGoogleActionBarView(Context context) {
        moreButton = findViewById(R.id.iv_more);

        titleView = findViewById(R.id.tv_title);
        vipButton = findViewById(R.id.iv_vip);
        adButton = findViewById(R.id.iv_ad);
        goFastLayout = findViewById(R.id.ly_gofast);
        connectText = findViewById(R.id.tv_connect);
        fastServerText = findViewById(R.id.tv_fastserver);
        circleProgress = findViewById(R.id.circle_progress_view);
        connectLayout = findViewById(R.id.ll_vpn_connect_layout);
        connectingLayout = findViewById(R.id.ll_vpn_connecting_layout);
        disconnectLayout = findViewById(R.id.ll_vpn_disconnect_layout);
        showTimeText = findViewById(R.id.tv_show_time);

        titleView.setText(getString(R.string.app_name));
        circleProgress.setValue(360);

    }

    /**
     * TimerTask Task
     *
     * @see java.util.TimerTask
     */
    public class TimerTickTask extends TimerTask {

        @Override
        public void run() {

            // Runs on the Timer thread once a second, so all UI work goes through messageHandler.
            // Every third tick adds 3 to closeTime and passes it to saveCloseTime; after 9 ticks closeTime
            // is 9.
            syncTicks++;
            // syncTicks is zeroed before the add and save, so a failed save still restarts the
            // three-tick cycle; the return then skips this tick's second and minute counting.
            if (syncTicks >= 3) {
                try {
                    syncTicks = 0;
                    closeTime = closeTime + 3;
                    ServerPrefs.saveCloseTime(closeTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            totalSeconds++;
            secondTicks++;
            // Every 60 ticks one minute is charged, but only for free users (userType 0) whose
            // balance is known.
            if (secondTicks >= 60) {
                secondTicks = 0;
                // The charge is skipped when settings give a null or nonzero vip, or a null
                // balance, so VIP time never reduces the label.
                Integer userType = AppContext.settings.vip;
                if (userType != null && userType == 0) {
                    if (AppContext.settings.balance != null) {
                        // With balance 10, an elapsed value of 8 leaves 2 and sends 5 to
                        // refresh the label; at 9 the difference is 1, so message 9 starts the
                        // delayed retry instead. elapsedMinutes grows in both branches.
                        if (AppContext.settings.balance - elapsedMinutes > 1) {
                            elapsedMinutes++;
                            messageHandler.sendEmptyMessage(5);
                        } else {
                            elapsedMinutes++;
                            messageHandler.sendEmptyMessage(9);
                        }
                    }
                }
            }
        }
    }


    //恢复上次结束前选中的服务器
    public final void restoreSelectedServer() {
        // Runs only when the stored open-server-VIP flag is false (default true); it then searches
        // the free list, and a VIP selection is left untouched here.
        boolean openServerVip = ServerPrefs.getBooleanPref(AppContext.context, "ROCKET_KEY_OPEN_SERVER_VIP", true);
        if (!openServerVip) {
            ArrayList<ServerInfo> freeServerList =  ServerPrefs.getFreeServers();
            if (freeServerList != null) {
                for (int i = 0; i < freeServerList.size(); i++) {
                    // The first entry whose id matches the stored id is marked selected, becomes
                    // AppContext.selectedServer, and its id is stored again.
                    if (ServerPrefs.getOpenServerId().equals(freeServerList.get(i).id)) {
                        freeServerList.get(i).isCheck = true;
                        AppContext.selectedServer = freeServerList.get(i);
                        ServerPrefs.saveOpenServerId(freeServerList.get(i).id);
                        break;
                    }
                }
                // The label shows AppContext.selectedServer even when no entry matched, so it can
                // keep showing an earlier server.
                if (AppContext.selectedServer != null) {
                    fastServerText.setText(AppContext.selectedServer.name);
                }
            }
        }

    }


}
