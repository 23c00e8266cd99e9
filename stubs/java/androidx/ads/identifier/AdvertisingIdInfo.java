package androidx.ads.identifier;

/**
 * Stand-in for androidx.ads.identifier.AdvertisingIdInfo (never made here: no provider).
 */
public abstract class AdvertisingIdInfo {
    public abstract String getId();
}
