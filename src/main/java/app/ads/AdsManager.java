/*
 * Sets up the ad SDKs and Firebase Remote Config once, then passes the config to an ad loader.
 * getInstance builds a single AdsManager. Its constructor initializes the ad SDKs, applies config
 * settings and stores string defaults. It then starts an asynchronous fetch followed by
 * activation, and finally builds adLoader with the shared static remoteConfig. remoteConfig and
 * adLoader are assigned only in the constructor, so getInstance must run before either is read.
 * logEvent is independent and forwards an event name to Firebase Analytics.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.analytics.BillingAdManager;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.tasks.ListenerQueue;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.ExecutorCheck;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.CompletionListenerHolder;
import com.google.firebase.remoteconfig.FetchContinuation;
import com.google.firebase.remoteconfig.SetConfigSettingsCallable;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.ads.MobileAdsInternals;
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
   * Returns the cached instance when one exists, so the application and test arguments only take
   * effect on the first call.
   */
  public static AdsManager getInstance(Application application, boolean test) {
    if (instance == null) {
      instance = new AdsManager(application, test);
    }

    return instance;
  }

  public BillingAdManager adLoader;


  public AdsManager(Application application, boolean test) {


    MobileAdsInternals.getInstance().initialize(application, null, null);
    AudienceNetworkAds.initialize(application);

    com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();
    firebaseApp.checkNotDeleted();
    // Resolves the Remote Config instance for the "firebase" namespace from the default app's
    // component runtime and stores it in the static field that every caller reads.
    remoteConfig = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).get("firebase");

    // Minimum fetch interval of one hour.
    FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
    settingsBuilder.minimumFetchInterval = 3600L;
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
    // The settings are applied as a task on the Remote Config executor, and its result is not
    // awaited, so the later steps in this constructor do not wait for it.
    com.google.android.gms.tasks.Tasks.call(remoteConfig.executor, new SetConfigSettingsCallable(remoteConfig, configSettings));

    // In-app defaults, stored as strings.
    // Every value must be non-null, since non-byte values go through toString(). For example, true
    // becomes "true" and 10 becomes "10".
    Map<String, Object> defaultConfigMap = getDefaultConfig();
    Map<String, String> stringDefaults = new HashMap<>();
    for (Map.Entry<String, Object> entry : defaultConfigMap.entrySet()) {
      Object value = entry.getValue();
      // Byte arrays are decoded with the platform default charset, because toString on an array
      // would give its identity string rather than its contents.
      if (value instanceof byte[]) {
        stringDefaults.put(entry.getKey(), new String((byte[]) value));
      } else {
        stringDefaults.put(entry.getKey(), value.toString());
      }
    }
    try {
      com.google.firebase.remoteconfig.internal.ConfigContainer.Builder defaultsBuilder = com.google.firebase.remoteconfig.internal.ConfigContainer.newBuilder();
      defaultsBuilder.configsJson = new JSONObject(stringDefaults);
      com.google.firebase.remoteconfig.internal.ConfigContainer defaultsContainer = defaultsBuilder.build();
      // The defaults container is written to the defaults cache asynchronously, and
      // SetDefaultsContinuation runs on the main thread only if that write succeeds.
      Task<com.google.firebase.remoteconfig.internal.ConfigContainer> putTask = remoteConfig.defaultConfigsCache.put(defaultsContainer);
      ((TaskImpl) putTask).onSuccessTask(TaskExecutors.MAIN_THREAD, com.google.firebase.remoteconfig.SetDefaultsContinuation.INSTANCE);
    } catch (JSONException e) {
      // A defaults map that cannot be turned into JSON is only logged; no defaults are stored, and
      // the constructor goes on to fetching.
      Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
      com.google.android.gms.tasks.Tasks.forResult(null);
    }

    // Fetch, then activate the fetched values.
    com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
    long minimumFetchInterval = fetchHandler.metadataClient.settings.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
    // Developer mode forces an interval of 0, so any cached fetch counts as expired. Otherwise the
    // stored minimum applies: with 3600 seconds, a fetch less than an hour old is reused.
    long fetchInterval = fetchHandler.metadataClient.settings.getBoolean("is_developer_mode_enabled", false) ? 0L : minimumFetchInterval;
    Task fetchTask = fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor,
        (com.google.android.gms.tasks.Continuation<Object, Task>) task -> com.google.firebase.remoteconfig.internal.ConfigFetchHandler.fetchIfCacheExpiredAndNotThrottled(fetchHandler, fetchInterval, task));
    // Chains the fetch, then FetchContinuation on the main thread, then activation on the Remote
    // Config executor; a failure at any stage skips the later ones.
    Task activateTask = ((TaskImpl) fetchTask).onSuccessTask(TaskExecutors.MAIN_THREAD, FetchContinuation.INSTANCE).onSuccessTask(remoteConfig.executor, new com.google.firebase.remoteconfig.ActivateContinuation(remoteConfig));
    OnCompleteListener completeListener = new OnCompleteListener<Boolean>() {
      @Override
      public void onComplete(Task<Boolean> task) {
      }
    };
    TaskImpl activateTaskImpl = (TaskImpl) activateTask;
    Executor executor = TaskExecutors.MAIN_THREAD;
    ListenerQueue listenerQueue = activateTaskImpl.listenerQueue;
    ExecutorCheck.check(executor);
    listenerQueue.add(new CompletionListenerHolder(executor, completeListener));
    // Called after the listener is queued, so the listener is also handled when activation
    // finished before it was added.
    activateTaskImpl.flushIfComplete();

    // Built while fetch and activation may still be pending, so the loader can first see defaults
    // or values activated earlier.
    adLoader = new BillingAdManager(application,remoteConfig);

    // With test true, the four ad unit ids are overwritten with fixed ids after the loader is
    // built.
    if (test) {
      this.adLoader.bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
      this.adLoader.nativeTemplateAdUnitId = "ca-app-pub-3940256099942544/2247696110";
      this.adLoader.interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
      this.adLoader.nativeAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    }
  }

  /**
   * Static and reassigned by every constructor call, so it holds the instance resolved by the most
   * recently built AdsManager.
   */
  public static FirebaseRemoteConfig remoteConfig;

  /**
   * Called from the constructor, so an override runs before any subclass fields are initialized.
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
    // Passes null parameters, so only the event name is logged.
    FirebaseAnalytics.getInstance(context).logEvent(event, null);
  }



}
