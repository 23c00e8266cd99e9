package app.ads;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.analytics.BillingAdManager;

import com.android.billingclient.api.SkuDetails;
import c.c.b.c.e.a.un2;
import c.c.b.c.g.c0;
import c.c.b.c.g.d_2;
import c.c.b.c.g.f0;
import c.c.b.c.g.g0;
import c.c.b.c.g.i;
import c.c.b.c.g.k;
import c.c.b.c.g.u;
import c.c.d.o.e_2;
import c.c.d.o.f;
import c.c.d.o.g;
import c.c.d.o.l;
import c.c.d.o.o;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {


  public interface Listener {
    void onComplete();
  }

  public interface ResultListener {
    void onList(List<SkuDetails> skuDetailsList);
    void onFailure(String message);
    void onEvent(String type, String value);
    void onMessage(String value);

  }

  public static AdsManager instance;
  /**
   * Later calls return the first instance and ignore their arguments, including test.
   */
  public static AdsManager getInstance(Application application, boolean test) {
    if (instance == null) {
      instance = new AdsManager(application, test);
    }

    return instance;
  }

  public BillingAdManager adLoader;


  public AdsManager(Application application, boolean test) {


    un2.c().a(application, null, null);
    AudienceNetworkAds.initialize(application);

    c.c.d.c_2 firebaseApp = c.c.d.c_2.e();
    firebaseApp.a();
    remoteConfig = firebaseApp.d.a(o.class).a("firebase");

    // Minimum fetch interval of one hour.
    l.b_2 settingsBuilder = new l.b_2();
    settingsBuilder.c_4 = 3600L;
    l configSettings = new l(settingsBuilder, null);
    c.c.b.c.b.l.f.a(remoteConfig.b, new f(remoteConfig, configSettings));

    // In-app defaults, stored as strings.
    // Every value must be non-null, since non-byte values go through toString(). For example, true
    // becomes "true" and 10 becomes "10".
    Map<String, Object> defaultConfigMap = getDefaultConfig();
    Map<String, String> stringDefaults = new HashMap<>();
    for (Map.Entry<String, Object> entry : defaultConfigMap.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof byte[]) {
        // Converts byte arrays with the platform default charset.
        stringDefaults.put(entry.getKey(), new String((byte[]) value));
      } else {
        stringDefaults.put(entry.getKey(), value.toString());
      }
    }
    try {
      c.c.d.o.q.f.b_2 defaultsBuilder = c.c.d.o.q.f.a();
      defaultsBuilder.a = new JSONObject(stringDefaults);
      c.c.d.o.q.f defaultsContainer = defaultsBuilder.a();
      i<c.c.d.o.q.f> putTask = remoteConfig.e.a(defaultsContainer);
      ((f0) putTask).a(k.a, c.c.d.o.a_2.a);
    } catch (JSONException e) {
      Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
      c.c.b.c.b.l.f.b((Object) null);
    }

    // Fetch, then activate the fetched values.
    c.c.d.o.q.k fetchHandler = remoteConfig.f;
    long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", c.c.d.o.q.k.j);
    // The interval is zero while the stored developer-mode flag is true.
    long fetchInterval = fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false) ? 0L : minimumFetchInterval;
    i fetchTask = fetchHandler.f_3.b().a(fetchHandler.c_4,
        (c.c.b.c.g.a_2<Object, i>) task -> c.c.d.o.q.k.a(fetchHandler, fetchInterval, task));
    i activateTask = ((f0) fetchTask).a(k.a, e_2.a).a(remoteConfig.b, new c.c.d.o.c_2(remoteConfig));
    d_2 completeListener = new d_2<Boolean>() {
      @Override
      public void a(i<Boolean> task) {
      }
    };
    f0 activateTaskImpl = (f0) activateTask;
    Executor executor = k.a;
    c0 listenerQueue = activateTaskImpl.b;
    g0.a(executor);
    listenerQueue.a(new u(executor, completeListener));
    activateTaskImpl.f();

    // Must follow the remoteConfig assignment, since the loader receives that field.
    adLoader = new BillingAdManager(application,remoteConfig);

    // When test is true, fixed ad unit ids overwrite the loader's four ids.
    if (test) {
      this.adLoader.bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
      this.adLoader.nativeTemplateAdUnitId = "ca-app-pub-3940256099942544/2247696110";
      this.adLoader.interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
      this.adLoader.nativeAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    }
  }

  /**
   * Assigned only by the constructor, so it stays null until the first AdsManager exists.
   */
  public static g remoteConfig;

  /**
   * Each key's in-app default. Empty strings stand for unset values.
   */
  protected Map<String, Object> getDefaultConfig() {

    Map<String, Object> defaultConfigMap = new HashMap<>();
    defaultConfigMap.put("show_banner",true);
    defaultConfigMap.put("show_native",true);
    defaultConfigMap.put("show_inter",true);
    defaultConfigMap.put("p",10);
    defaultConfigMap.put("fbs","");
    defaultConfigMap.put("fis","");
    defaultConfigMap.put("fns","");
    defaultConfigMap.put("gbs","");
    defaultConfigMap.put("gis","");
    defaultConfigMap.put("gns","");
    defaultConfigMap.put("grs","");
    return defaultConfigMap;
  }

  public static void logEvent(Context context,String event){
    FirebaseAnalytics.getInstance(context).logEvent(event, null);
  }



}
