package com.play.services.gms.impl.binder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the GMS parcel helper (gms.internal.common zzc, no public name).
 */
public class ParcelHelper {

    // reads the presence flag written before the object: 0 gives null, otherwise the creator reads it
    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
