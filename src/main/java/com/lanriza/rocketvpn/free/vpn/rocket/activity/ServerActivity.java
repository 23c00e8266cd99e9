/*
 * Shows the server list screen as a free tab and a VIP tab, each backed by a fragment in the
 * fg_changeline container, with a banner and with back and refresh buttons in the header. onCreate
 * wires every click to onClick, which routes tab taps to switchTab. switchTab creates or reuses
 * the fragments, hides them all and shows the one for the chosen tab, all in a single transaction.
 * Which VIP fragment exists depends on AppContext.settings.vip, which is read fresh on each call.
 * With a non-zero vip, onResume returns the screen to the free tab each time it comes back.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.d.a.a.a.c.ads.AdDisplayManager;
import app.home.callback.ServerResetRunnable;
import app.net.vpn.ServerInfo;
import c.d.a.a.a.c.support.CompletionListener;
import app.ui.servers.FreeServerFragment;
import app.ui.servers.LockedServerFragment;
import app.ui.servers.PaidServerFragment;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.toolsview.TableView;

import java.util.ArrayList;

public class ServerActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Tab choices; currentTab holds the one last shown and starts at TAB_FREE.
     */
    public enum Tab{
        TAB_FREE, TAB_VIP
    }
    public ArrayList<ServerInfo> servers;
    public android.widget.ImageView backButton;
    public android.widget.ImageView refreshButton;
    public android.widget.TextView titleView;
    public TableView freeTab;
    public TableView vipTab;
    public FreeServerFragment freeFragment;
    public LockedServerFragment vipFragment;
    public PaidServerFragment vipServerFragment;
    public Tab currentTab = Tab.TAB_FREE;
    /**
     * Refresh does nothing until this is set; onClick calls its onComplete when a refresh starts.
     */
    public CompletionListener serverLoader;
    /**
     * Guards refresh: while it is true, taps only show a toast. Nothing in this class sets it back
     * to false.
     */
    public boolean refreshing = false;
    public FrameLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        servers = new ArrayList<ServerInfo>();
        // Logged once per creation, before any view lookup.
        AdDisplayManager.logEvent(getApplicationContext(),"E_START_LINE");

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        freeTab = findViewById(R.id.tab_free);
        vipTab = findViewById(R.id.tab_vip);
        refreshButton = findViewById(R.id.iv_refresh);
        titleView.setText(R.string.serverlocation);
        bannerContainer = findViewById(R.id.tv_change_banner_view);
        // The banner is requested here; with a non-zero vip, onResume hides its container again.
        AdDisplayManager.showBanner(this,bannerContainer);
        backButton.setOnClickListener(this);
        freeTab.setOnClickListener(this);
        vipTab.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // Shows the free tab on first start, since currentTab begins as TAB_FREE; onResume may
        // call switchTab again right after.
        switchTab(currentTab);

    }

    /**
     * Builds one transaction per call. Each fragment field is first filled from findFragmentByTag with the
     * same tag string it is later created under, so those two strings must stay identical.
     */
    public final void switchTab(Tab tab) {
        // A null tab returns before a transaction is begun, so nothing changes.
        if (tab == null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The field check skips the lookup once the fragment is held. The tag lookup finds a
        // fragment the manager restored after recreation, so a second copy is not added to
        // fg_changeline.
        if (freeFragment == null) {
            freeFragment = (FreeServerFragment) fragmentManager.findFragmentByTag("FreeFragment");
            if (freeFragment == null) {
                freeFragment = new FreeServerFragment();
                fragmentTransaction.add(R.id.fg_changeline, freeFragment, "FreeFragment");
            }
        }

        // settings.vip selects the VIP fragment: 0 gives LockedServerFragment, any other
        // value gives PaidServerFragment, and null prepares no VIP fragment at all.
        if (app.net.AppContext.settings.vip != null) {
            if (app.net.AppContext.settings.vip == 0) {
                if (vipFragment == null) {
                    vipFragment = (LockedServerFragment) fragmentManager.findFragmentByTag("VipFragment");
                    if (vipFragment == null) {
                        vipFragment = new LockedServerFragment();
                        fragmentTransaction.add(R.id.fg_changeline, vipFragment, "VipFragment");
                    }
                }
            } else {
                if (vipServerFragment == null) {
                    vipServerFragment = (PaidServerFragment) fragmentManager.findFragmentByTag("VipServerFragment");
                    if (vipServerFragment == null) {
                        vipServerFragment = new PaidServerFragment();
                        fragmentTransaction.add(R.id.fg_changeline, vipServerFragment, "VipServerFragment");
                    }
                }
            }
        }


        // Every non-null fragment is hidden before the selected one is passed to show
        // below.
        if (freeFragment != null) {
            fragmentTransaction.hide(freeFragment);
        }
        if (vipFragment != null) {
            fragmentTransaction.hide(vipFragment);
        }
        if (vipServerFragment != null) {
            fragmentTransaction.hide(vipServerFragment);
        }
        // Both tabs are unchecked first so exactly one ends up checked. When TAB_VIP is chosen
        // with a null vip, neither is checked and currentTab is left as it was.
        freeTab.setChecked(false);
        vipTab.setChecked(false);
        switch (tab) {
            case TAB_FREE:
                // freeFragment is non-null here because the block above fills it on every call.
                fragmentTransaction.show(freeFragment);
                AdDisplayManager.logEvent(getApplicationContext(), "E_CLICK_FREE_LINE");
                currentTab = Tab.TAB_FREE;
                freeTab.setChecked(true);
                break;
            case TAB_VIP:
                // An exception from logging or showing is printed, and the transaction below still
                // commits with every fragment hidden.
                try {
                    AdDisplayManager.logEvent(getApplicationContext(), "E_CLICK_VIP_LINE");
                    if (app.net.AppContext.settings.vip != null) {
                        // vip 0 shows vipFragment and any other value shows vipServerFragment,
                        // matching the fragment prepared above in this same call.
                        fragmentTransaction.show(app.net.AppContext.settings.vip == 0 ? vipFragment : vipServerFragment);
                        currentTab = Tab.TAB_VIP;
                        vipTab.setChecked(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the activity state is already saved, so a call
        // after onSaveInstanceState still applies, though the change can be lost if the activity
        // is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                // With no loader set, the tap returns without a toast or a delayed task.
                if (serverLoader == null) return;
                if (refreshing) {
                    Toast.makeText(getApplicationContext(), getString(R.string.refresh_server), Toast.LENGTH_SHORT).show();
                } else {
                    refreshing = true;
                    // Posts ServerResetRunnable to run 5000 ms later on the main thread's looper,
                    // before the loader is started.
                    new Handler().postDelayed(new ServerResetRunnable(this), 5000);
                    serverLoader.onComplete();
                }
                break;
            case R.id.tab_free:
                // Tapping the tab already shown returns early, so no transaction runs and no event
                // is logged.
                if (currentTab == Tab.TAB_FREE) return;
                currentTab = Tab.TAB_FREE;
                switchTab(Tab.TAB_FREE);
                break;
            case R.id.tab_vip:
                if (currentTab == Tab.TAB_VIP) return;
                // currentTab is set before switchTab, so it stays TAB_VIP even when a null vip
                // leaves switchTab showing nothing; later VIP taps then return early.
                currentTab = Tab.TAB_VIP;
                switchTab(Tab.TAB_VIP);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // With a non-null, non-zero vip, every resume resets the screen to the free tab and
        // hides the banner.
        if (app.net.AppContext.settings.vip != null && app.net.AppContext.settings.vip != 0) {
            // A repeat call finds every fragment through its field, so no fragment is added twice.
            switchTab(Tab.TAB_FREE);
            if (bannerContainer!=null) bannerContainer.setVisibility(View.GONE);
        }
    }
}
