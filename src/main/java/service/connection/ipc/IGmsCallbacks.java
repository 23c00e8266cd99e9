/*
 * Receives connection callbacks by dispatching raw transaction codes in the stub's handler. Codes
 * 1 and 3 pass a status code, a service binder and a Bundle to the GmsClient.CallbacksImpl that
 * the stub is cast to. Code 3 first stores the ConnectionInfo on the client. Code 2 is read and
 * logged, and any other code is refused.
 */
package service.connection.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

public interface IGmsCallbacks extends IInterface {

  public abstract class GmsCallbacksStub extends zzb implements IGmsCallbacks {

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
      // 1: post-init complete, 2: deprecated account validation, 3: post-init complete with connection info
      if (code != 1) {
        if (code == 2) {
          // The int and Bundle are read and discarded; the only effect is the log entry.
          data.readInt();
          zzc.zzc(data, Bundle.CREATOR);
          Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
        } else if (code != 3) {
          // Returning false reports the code as not handled, and no reply is written.
          return false;
        } else {
          int statusCode = data.readInt();
          IBinder binder = data.readStrongBinder();
          ConnectionInfo connectionInfo = zzc.zzc(data, ConnectionInfo.CREATOR);
          // The cast requires every concrete subclass to be GmsClient.CallbacksImpl; any other
          // throws ClassCastException here.
          GmsClient.CallbacksImpl callbacks = (GmsClient.CallbacksImpl) this;
          // Throws NullPointerException with this message when the client field is null.
          ServerPrefs.checkNotNullWithMessage(callbacks.client, "onPostInitCompleteWithConnectionInfo can be called only once per call to" + "getRemoteService");
          ServerPrefs.checkNotNull(connectionInfo);
          // The connection info is stored before onPostInitComplete runs, so it is already set
          // inside that handler.
          callbacks.client.connectionInfo = connectionInfo;
          callbacks.onPostInitComplete(statusCode, binder, connectionInfo.extras);
        }
      } else {
        GmsClient.CallbacksImpl callbacks = (GmsClient.CallbacksImpl) this;
        callbacks.onPostInitComplete(data.readInt(), data.readStrongBinder(), zzc.zzc(data, Bundle.CREATOR));
      }
      // Reached by codes 1, 2 and 3; writing no exception tells the caller the call completed.
      reply.writeNoException();
      return true;
    }

    public GmsCallbacksStub() {
      super("com.google.android.gms.common.internal.IGmsCallbacks");
    }
  }
}
