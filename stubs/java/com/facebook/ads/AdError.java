package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network AdError. Loads never fail here.
 */
public class AdError {
}
