package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob AdSize: the one banner size constant.
 */
public class AdSize {
    public static final AdSize LEADERBOARD = new AdSize();
}
