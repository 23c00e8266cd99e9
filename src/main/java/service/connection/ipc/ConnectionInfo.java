/*
 * Carries a Bundle of extras, an array of features and an int version across a Binder boundary as
 * a safe-parcelable object. Fields 1, 2 and 3 here must match the ids ConnectionInfoCreator reads
 * back.
 */
package service.connection.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionInfo extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoCreator();

  public Bundle extras;

  public Feature[] features;

  public int version;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The offset returned here has to reach finishObjectHeader, which fills in the object's length
    // so a reader can find where it ends.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeBundle(parcel, 1, extras, false);
    SafeParcelWriter.writeTypedArray(parcel, 2, features, flags, false);
    SafeParcelWriter.writeInt(parcel, 3, version);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  public ConnectionInfo() { }

  public ConnectionInfo(Bundle extras, Feature[] features, int version) {
    this.extras = extras;
    this.features = features;
    this.version = version;
  }
}
