package service.connection.ipc;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        // end bounds the loop; fields may arrive in any order.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        Account account = null;
        Feature[] featureArr = null;
        Feature[] featureArr2 = null;
        boolean flag = false;
        int i4 = 0;
        IBinder iBinder = null;
        Scope[] scopeArr = null;
        while (parcel.dataPosition() < end) {
            // For example, a header of 0x00080007 masked with 0xFFFF gives 7, the bundle field.
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 6:
                    scopeArr = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                // Id 9 has no case and falls through to the skip in default.
                case 10:
                    featureArr = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 11:
                    featureArr2 = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                // Fields not present in the parcel keep their defaults of null, 0 or false.
                case 12:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 13:
                    i4 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // Skipping unknown ids lets readers accept fields they do not know about.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the GetServiceRequest constructor. Some parameters share a
        // type (several ints, two Feature arrays), so a swap still compiles.
        return new GetServiceRequest(i, i2, i3, str, iBinder, scopeArr, bundle, account, featureArr, featureArr2, flag, i4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GetServiceRequest[i];
    }
}
