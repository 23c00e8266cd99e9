package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for Play Billing's service connection (obfuscated c.a.a.a.r). The stand-in never binds
 * to a billing service, so no instance is made; the type exists for BillingClientImpl.h.
 */
public class r implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** marks the connection as ended */
    public void a() {
    }
}
