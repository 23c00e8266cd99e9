/*
 * Decodes a GetServiceRequest from a safe-parcelable parcel. Each field header's low 16 bits
 * select the local that receives the value, for ids 1 to 8 and 10 to 13. Any other id is skipped
 * by length. After the end offset is reached and checked, the twelve locals go to the
 * GetServiceRequest constructor.
 */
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
        // Every local starts at null, 0 or false, and that is what the request receives for any
        // field the parcel leaves out.
        String callingPackage = null;
        // Reads this object's header and returns the absolute offset where its data ends; the loop
        // must stop there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle extras = null;
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        Account account = null;
        Feature[] requiredFeatures = null;
        Feature[] apiFeatures = null;
        boolean supportsConnectionInfo = false;
        int requestId = 0;
        IBinder accountAccessor = null;
        Scope[] scopes = null;
        while (parcel.dataPosition() < end) {
            // The reader calls below take this header too, using it to find the field's length.
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    serviceId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    clientVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    callingPackage = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    accountAccessor = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                // There is no case 9, so a field with id 9 falls to the default branch and is
                // skipped.
                case 10:
                    requiredFeatures = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    apiFeatures = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    supportsConnectionInfo = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    requestId = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order, 1 through 13 without 9, and must stay in the same order
        // as the constructor's parameters or values land in the wrong fields.
        return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, accountAccessor, scopes, extras, account, requiredFeatures, apiFeatures, supportsConnectionInfo, requestId);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets the framework allocate a typed array when several requests are unparcelled
        // together.
        return new GetServiceRequest[size];
    }
}
