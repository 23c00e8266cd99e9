package service.connection.ipc;

import android.os.Bundle;
import android.os.IBinder;

/**
 * The client side of a GMS service connection. IGmsCallbacks hands it the service binder once
 * through CallbacksImpl.
 */
public class GmsClient {

  /**
   * Set by code 3 of IGmsCallbacks before onPostInitComplete runs; null until then.
   */
  public ConnectionInfo connectionInfo;

  public int statusCode;

  public IBinder service;

  public Bundle extras;

  public static final class CallbacksImpl extends IGmsCallbacks.GmsCallbacksStub {

    /**
     * Cleared after the first onPostInitComplete, so a second call fails.
     */
    public GmsClient client;

    public CallbacksImpl(GmsClient client) {
      this.client = client;
    }

    public final void onPostInitComplete(int statusCode, IBinder binder, Bundle extras) {
      ServerPrefs.checkNotNullWithMessage(client, "onPostInitComplete can be called only once per call to getRemoteService");
      client.statusCode = statusCode;
      client.service = binder;
      client.extras = extras;
      client = null;
    }
  }
}
