package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AdMob mediation adapter creator.
 */
public class MediationAdapterCreator {
}
