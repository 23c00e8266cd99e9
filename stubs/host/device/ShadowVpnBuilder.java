package device;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the VPN device behind android.net.VpnService.Builder.establish() (the system's tun
 * interface; Robolectric has none and returns null): a Robolectric shadow whose establish() hands
 * back the read end of a local pipe, so LocalVPNService gets an interface and posts VpnEvent
 * success. Nothing is carried through it. Listed in src/test/resources/robolectric.properties.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {

    /**
     * The write end of the last pipe, kept so the end handed out stays open.
     */
    public static ParcelFileDescriptor peer;

    @Implementation
    protected ParcelFileDescriptor establish() {
        try {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            peer = pipe[1];
            return pipe[0];
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
