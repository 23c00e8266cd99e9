package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network AdSize: the one banner size used.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();
}
