package c.d.a.a.a.c.support;

import android.content.Context;

import java.util.UUID;

import service.connection.ipc.ServerPrefs;

public class DeviceIdManager {

    /**
     * A random UUID made on the first call and kept in the prefs, so the id survives restarts.
     */
    public static String getDeviceUuid(Context context) {
        String uuid = ServerPrefs.getStringPref(context, "ROCKET_KEY_DEVICE_UUID", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            ServerPrefs.putStringPref(context, "ROCKET_KEY_DEVICE_UUID", uuid);
        }
        return uuid;
    }
}
