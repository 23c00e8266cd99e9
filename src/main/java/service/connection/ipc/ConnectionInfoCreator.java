package service.connection.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks the position just past this object; fields are read until it is reached.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] featureArr = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 2:
                    featureArr = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields from the writer do not break
                    // reading.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields that were never sent stay null or 0.
        return new ConnectionInfo(bundle, featureArr, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionInfo[i];
    }
}
