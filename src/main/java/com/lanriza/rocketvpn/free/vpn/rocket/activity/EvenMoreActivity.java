/*
 * Builds the "more" screen, a list of rows that open other screens, start a share chooser, show an
 * interstitial ad, toggle a stored notification flag or open the app's store page. Share and ad
 * balances are read from string preferences. When any of three such preferences is still empty on
 * resume, a config request is queued on the activity's own ten-thread pool and its reply goes to
 * ShareBalanceCallback. Returning from the share chooser with request code 110 queues a /shard
 * report on the same pool. The pool is created in onCreate and shut down in onDestroy, so work can
 * only be queued between those two calls.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import service.connection.ipc.ServerPrefs;
import vpncommon.request.RequestBuilder;
import c.d.a.a.a.c.ads.AdDisplayManager;
import app.home.callback.BalanceCallback;
import app.home.callback.ProStatusCallback;
import app.home.callback.RewardAdCallback;
import app.home.callback.ShareBalanceCallback;
import app.net.AppContext;
import app.http.RequestTask;
import app.http.ServerConfig;
import app.net.http.HttpMethod;
import c.d.a.a.a.c.crypto.ResponseParser;
import app.net.request.user.UserShardReq;

import com.lanriza.rocketvpn.free.vpn.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class EvenMoreActivity extends Activity implements View.OnClickListener {
    public TextView titleTv;
    public ImageView backButton;
    public TextView aboutUsTv;
    public TextView rateAppTv;
    public TextView upgradeTv;
    public TextView feedbackTv;
    public TextView shareTv;
    public TextView adTv;
    public TextView notificationTv;
    public FrameLayout native_view;
    /**
     * The config fetch from onResume and the share report from onActivityResult run on this pool
     * rather than on the main thread.
     */
    public ExecutorService pool;
    /**
     * Passed to RequestBuilder.buildAdRequest when the ad reward request runs; nothing in this
     * class assigns it after its initial empty value.
     */
    public String bodyStr = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_even_more);
        titleTv = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        aboutUsTv = findViewById(R.id.tv_aboutus);
        rateAppTv = findViewById(R.id.tv_soureapp);
        upgradeTv = findViewById(R.id.tv_buyandunlock);
        feedbackTv = findViewById(R.id.tv_feedback);
        shareTv = findViewById(R.id.tv_share);
        adTv = findViewById(R.id.tv_ad);
        notificationTv = findViewById(R.id.tv_notifcation);
        native_view = findViewById(R.id.more_native_view);
        // Ads are requested for every user here; onResume hides the container afterwards when the
        // VIP level is non-zero.
        AdDisplayManager.showNativeAds(getApplicationContext(), native_view);

        titleTv.setText(R.string.more);
        backButton.setOnClickListener(this);
        aboutUsTv.setOnClickListener(this);
        rateAppTv.setOnClickListener(this);
        upgradeTv.setOnClickListener(this);
        feedbackTv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        adTv.setOnClickListener(this);
        notificationTv.setOnClickListener(this);

        // Both rows are format strings filled with a stored balance; until a balance has been
        // stored, the empty default is inserted.
        shareTv.setText(String.format(getResources().getString(R.string.share_description), ServerPrefs.getStringPref(AppContext.context, "ROCKET_SHARE_BALANCE", "")));
        adTv.setText(String.format(getResources().getString(R.string.ad_description), ServerPrefs.getStringPref(AppContext.context, "ROCKET_AD_BALANCE", "")));

        pool = Executors.newFixedThreadPool(10);

    }

    @Override
    public void onResume() {
        super.onResume();
        // a non-zero VIP level hides the native ad
        Integer vipLevel = AppContext.settings.vip;
        if (vipLevel != null && vipLevel.intValue() != 0) {
            if (null != native_view) {
                native_view.setVisibility(View.GONE);
            }
        }
        // Passing the stored flag back in redraws the switch image and writes the same value
        // again, so the row matches isMoreNotification each time the screen comes to the front.
        updateNotificationIcon(ServerPrefs.isMoreNotification());
        // Fetches config when any one of ad balance, share balance or share content is missing;
        // with all three stored, resuming makes no request.
        if ("".equals(ServerPrefs.getStringPref(AppContext.context, "ROCKET_AD_BALANCE", "")) || "".equals(ServerPrefs.getStringPref(AppContext.context, "ROCKET_SHARE_BALANCE", "")) || "".equals(ServerPrefs.getStringPref(AppContext.context, "ROCKET_SHARD_CONTENT", ""))) {
            // Runs off the main thread; the reply is handled by ShareBalanceCallback, which holds
            // this activity.
            Runnable runnable = () -> {
                RequestTask requestTask = new RequestTask(ServerConfig.baseUrl + "/config/query");
                String bodyStr = RequestBuilder.buildConfigRequest();
                ShareBalanceCallback shareBalanceCallback = new ShareBalanceCallback(this);
                requestTask.send(HttpMethod.POST, bodyStr, shareBalanceCallback);
            };
            pool.execute(runnable);
        }
    }

    /**
     * Writes the flag under the more-notification key and then shows the matching on or off switch
     * image at the right end of the row.
     */
    public final void updateNotificationIcon(boolean isNotify) {
        if (isNotify) {
            ServerPrefs.putBooleanPref(AppContext.context, "ROCKET_KEY_MORE_NOTIFIACTION", true);

            Drawable drawable = getResources().getDrawable(R.mipmap.switch_on);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the drawable's
            // own minimum size is set first; the other three sides are cleared with null.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            notificationTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            ServerPrefs.putBooleanPref(AppContext.context, "ROCKET_KEY_MORE_NOTIFIACTION", false);
            Drawable drawable = getResources().getDrawable(R.mipmap.switch_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            notificationTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids with no matching case fall into default and return without doing anything.
        switch (view.getId()) {
            default:
                return;
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_share:
                AdDisplayManager.logEvent(getApplicationContext(), "E_CLICK_SHARE_APP");
                // The "%s" format only turns the stored share text into a string; an empty
                // preference gives an empty message body.
                String shardContent = String.format("%s", ServerPrefs.getStringPref(AppContext.context, "ROCKET_SHARD_CONTENT", ""));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shardContent);
                // Request code 110 is the value onActivityResult checks before sending the share
                // report.
                startActivityForResult(Intent.createChooser(shareIntent, "share"), 110);

                return;
            case R.id.tv_ad:
                AdDisplayManager.logEvent(getApplicationContext(), "E_CLICK_AD");
                // This runnable is built here but not run here, since it is handed to
                // RewardAdCallback; inside it this.bodyStr means the field, not the local of the
                // same name.
                Runnable adLoadRewardAction = () -> {
                    RequestTask requestTask = new RequestTask(ServerConfig.baseUrl + "/ad");
                    String bodyStr = RequestBuilder.buildAdRequest(this.bodyStr);
                    ProStatusCallback proStatusCallback = new ProStatusCallback(this);
                    requestTask.send(HttpMethod.POST, bodyStr, proStatusCallback);
                };
                RewardAdCallback rewardAdCallback = new RewardAdCallback(this, adLoadRewardAction);
                AdDisplayManager.showInterstitial(this, rewardAdCallback, true);
                return;
            case R.id.tv_notifcation:
                // Reads the stored flag and writes its opposite, so repeated taps alternate on,
                // off, on.
                updateNotificationIcon(!ServerPrefs.isMoreNotification());
                return;
            case R.id.tv_feedback:
                startActivity(new Intent(getApplicationContext(), UserFeedbackActivity.class));
                return;
            case R.id.tv_buyandunlock:
                startActivity(new Intent(getApplicationContext(), PayPurchaseActivity.class));
                return;
            case R.id.tv_aboutus:
                startActivity(new Intent(getApplicationContext(), PrivacyActivity.class));
                return;
            case R.id.tv_soureapp:
                AdDisplayManager.logEvent(getApplicationContext(), "E_CLICK_RATE_APP");
                String packageName = getApplicationContext().getPackageName();
                Intent rateIntent = null;
                Context context = getApplicationContext();
                boolean hasPlayStore = false;
                // Searches the installed package list for com.android.vending; a match leads to a
                // market: link aimed at that package, and no match leads to a web details link.
                List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
                if (packages != null) {
                    for (int i = 0; i < packages.size(); i++) {
                        String pkgName = packages.get(i).packageName;
                        if (pkgName.equals("com.android.vending")) {
                            hasPlayStore = true;
                            break;
                        }
                    }
                }
                if (hasPlayStore) {
                    try {
                        if (!TextUtils.isEmpty(packageName)) {
                            rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                            if (!TextUtils.isEmpty("com.android.vending"))
                                rateIntent.setPackage("com.android.vending");
                            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without that package the web details page opens with no target package set,
                    // so any app that handles http links can take it.
                    rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                }
                startActivity(rateIntent);
                return;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are not read, so returning from the chooser in any way, whether
        // sent or cancelled, queues the report.
        if (requestCode == 110) {
            Runnable reportShareAction = () -> {
                RequestTask requestTask = new RequestTask(ServerConfig.baseUrl + "/shard");
                UserShardReq userRequest = new UserShardReq();
                // The user id is copied only when the stored id is non-null and non-empty.
                if (ServerPrefs.getUserId() != null && !ServerPrefs.getUserId().isEmpty()) {
                    userRequest.userId = ServerPrefs.getUserId();
                }
                userRequest.language = ResponseParser.getLanguage();
                userRequest.country = ResponseParser.getCountry();
                userRequest.type = "";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId", userRequest.userId);
                    jsonObject.put("language", userRequest.language);
                    jsonObject.put("country", userRequest.country);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // type is put in its own try block, so a failure among the first three puts still
                // leaves type in the body.
                try {
                    jsonObject.put("type", userRequest.type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String bodyStr = jsonObject.toString();
                BalanceCallback balanceCallback = new BalanceCallback(this);
                requestTask.send(HttpMethod.POST, bodyStr, balanceCallback);

            };
            pool.execute(reportShareAction);

        }
    }

    /**
     * Only message 100 is handled; it marks AppContext ready and shows the share success toast.
     * Other codes are ignored, and this class sends no message to it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    AppContext.ready = true;
                    Toast.makeText(getApplicationContext(), getString(R.string.shareSuccess), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // shutdown lets requests that are already queued run to the end and refuses any new task.
        pool.shutdown();
        super.onDestroy();
    }
}
