/*
 * Carries the parameters of one GMS service request across a binder. The constructor stores twelve
 * values, writeToParcel writes them as a safe-parcel object framed by a size header, and CREATOR
 * rebuilds an instance on the receiving side. Nothing here checks the values, so the caller must
 * fill them in.
 */
package service.connection.ipc;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The request sent through GmsServiceBroker.getService. Fields are written under the ids
 * GetServiceRequestCreator reads back (1 to 8 and 10 to 13).
 */
public final class GetServiceRequest extends AbstractSafeParcelable {
  /**
   * Android finds this through the public static field named CREATOR, so that name and its
   * modifiers must stay as they are.
   */
  public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();

  public int version;

  public int serviceId;

  public int clientVersion;

  public String callingPackage;

  public IBinder accountAccessor;

  public Scope[] scopes;

  public Bundle extras;

  public Account account;

  public Feature[] requiredFeatures;

  public Feature[] apiFeatures;

  public boolean supportsConnectionInfo;

  public int requestId;

  public GetServiceRequest(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountAccessor, Scope[] scopes, Bundle extras, Account account, Feature[] requiredFeatures, Feature[] apiFeatures, boolean supportsConnectionInfo, int requestId) {
    this.version = version;
    this.serviceId = serviceId;
    this.clientVersion = clientVersion;
    this.callingPackage = callingPackage;
    this.accountAccessor = accountAccessor;
    this.scopes = scopes;
    this.extras = extras;
    this.account = account;
    this.requiredFeatures = requiredFeatures;
    this.apiFeatures = apiFeatures;
    this.supportsConnectionInfo = supportsConnectionInfo;
    this.requestId = requestId;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginObjectHeader reserves the header and returns its position. finishObjectHeader then
    // writes the total size there, so every field write must sit between the two calls.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, version);
    SafeParcelWriter.writeInt(parcel, 2, serviceId);
    SafeParcelWriter.writeInt(parcel, 3, clientVersion);
    // With writeNull set to false, a null value leaves its field out of the parcel, and the reader
    // keeps its default for that id.
    SafeParcelWriter.writeString(parcel, 4, callingPackage, false);
    SafeParcelWriter.writeIBinder(parcel, 5, accountAccessor, false);
    SafeParcelWriter.writeTypedArray(parcel, 6, scopes, flags, false);
    SafeParcelWriter.writeBundle(parcel, 7, extras, false);
    SafeParcelWriter.writeParcelable(parcel, 8, account, flags, false);
    // Id 9 is not written; the creator skips it.
    SafeParcelWriter.writeTypedArray(parcel, 10, requiredFeatures, flags, false);
    SafeParcelWriter.writeTypedArray(parcel, 11, apiFeatures, flags, false);
    // The boolean is written as its own field id, like the ints, so the reader must use the
    // matching boolean read for id 12.
    SafeParcelWriter.writeBoolean(parcel, 12, supportsConnectionInfo);
    SafeParcelWriter.writeInt(parcel, 13, requestId);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
