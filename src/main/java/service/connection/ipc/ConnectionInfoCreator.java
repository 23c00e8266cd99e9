package service.connection.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.play.services.gms.common.Feature;
import support.parcel.SafeParcel;

public final class ConnectionInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks the position just past this object; fields are read until it is reached.
        int end = SafeParcel.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] featureArr = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 1:
                    bundle = SafeParcel.createBundle(parcel, readInt);
                    break;
                case 2:
                    featureArr = SafeParcel.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 3:
                    i = SafeParcel.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields from the writer do not break
                    // reading.
                    SafeParcel.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcel.ensureAtEnd(parcel, end);
        // Fields that were never sent stay null or 0.
        return new ConnectionInfo(bundle, featureArr, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionInfo[i];
    }
}
