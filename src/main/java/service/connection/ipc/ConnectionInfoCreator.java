/*
 * Rebuilds a ConnectionInfo from a parcel written by ConnectionInfo.writeToParcel. It reads tagged
 * fields up to the end offset given by the object header, maps ids 1 to 3 onto locals and builds
 * the object after the loop.
 */
package service.connection.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps its default here: null extras, null features,
        // version 0.
        Bundle extras = null;
        Feature[] features = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & header) {
                case 1:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 3:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by its recorded length, so parcels carrying extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not land exactly on the end offset, as when a field
        // length was wrong.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionInfo(extras, features, version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionInfo[size];
    }
}
