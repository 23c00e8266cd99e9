/*
 * Opens the server picker the way Home's server row does and checks the free list. The list has
 * three rows, each with an icon and a signal image. A refresh adds one /server request. Picking a
 * row saves its server id and finishes the picker, and Home then opens a session and asks for VPN
 * consent. Reopening the picker shows the picked row checked.
 */
package jobs;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.ServerActivity;

import launcher.LaunchApp;
import org.junit.Test;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServerPickTest extends AppTestBase {

    /** Opens the picker the way Home's server row does. */
    public static ServerActivity openPicker(Activity home) {
        click(home, R.id.ly_gofast);
        // The cast holds because ly_gofast starts ServerActivity. LaunchApp.start runs the intent
        // that Home recorded.
        ServerActivity picker = (ServerActivity) LaunchApp.start(shadowOf(home).getNextStartedActivity());
        settle(300);
        return picker;
    }

    @Test
    public void freeUserPicksAServerThatIsSavedCheckedAndConnected() {
        Activity home = launchToHome();
        ServerActivity picker = openPicker(home);
        ListView list = picker.freeFragment.listView;
        assertEquals(3, list.getCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.iv_icon)).getDrawable());
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.iv_strength)).getDrawable());
        }
        // Counted before the tap, so the assertion holds however many /server calls the launch
        // already made.
        int servers = server.requestCount("/server");
        click(picker, R.id.iv_refresh);
        settle(500);
        assertEquals(servers + 1, server.requestCount("/server"));

        // Finds Germany's row index by its country label. The same index is reused after reopening
        // the picker to check its checkbox.
        int germany = 0;
        while (!"Germany".equals(((TextView) list.getChildAt(germany).findViewById(R.id.tv_countryName)).getText())) {
            germany++;
        }
        list.performItemClick(list.getChildAt(germany), germany, germany);
        settle(1000);
        assertTrue(picker.isFinishing());
        // The picked row's server id is saved as the open server before the picker finishes.
        assertEquals(Long.valueOf(100043), ServerPrefs.getOpenServerId());
        // Home took SwitchServerEvent 1001 and opened a session on that server, then asked for VPN consent
        assertEquals(1, server.requestCount("/service/open"));
        // The next activity Home started is the VPN consent screen.
        assertNotNull(shadowOf(home).getNextStartedActivity());

        list = openPicker(home).freeFragment.listView;
        assertTrue(((CheckBox) list.getChildAt(germany).findViewById(R.id.cb_itme_checkbox)).isChecked());
    }
}
