package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import adstub.AdPlaceholder;

/**
 * Stand-in for the AdMob rewarded ad's internals. Field remoteAd, the remote ad binder in the SDK,
 * is this object itself. A load succeeds at once (posted to the main thread); show puts up a
 * full-screen placeholder saying "Ad" and then the reward is earned.
 */
public class RewardedAdInternals {
    public final RewardedAdInternals remoteAd = this;
    public final Context context;
    private boolean loaded;
    private RewardedAdCallbackAdapter callback;

    public RewardedAdInternals(Context context) {
        this.context = context;
    }

    public boolean isLoaded() throws RemoteException {
        return loaded;
    }

    public void setRewardedAdCallback(RewardedAdCallbackAdapter callback) throws RemoteException {
        this.callback = callback;
    }

    public void show(IObjectWrapper activity) throws RemoteException {
        loaded = false;
        Context context = (Context) ObjectWrapper.unwrap(activity);
        AdPlaceholder.showFullScreen(context, null);
        RewardedAdCallbackAdapter shown = callback;
        if (shown != null) {
            new Handler(Looper.getMainLooper()).post(() -> shown.callback.onUserEarnedReward());
        }
    }

    public void loadAd(AdRequestInternals request, RewardedAdLoadCallbackAdapter loadCallback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            loadCallback.callback.onRewardedAdLoaded();
        });
    }
}
