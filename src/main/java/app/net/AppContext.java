package app.net;

import android.app.Application;
import android.content.Context;

import app.ads.AdsManager;
import app.net.request.user.QueryUserInfoResp;
import app.net.vpn.ServerInfo;
import c.d.a.a.a.c.ads.AdDisplayManager;

/**
 * The program's start: Android creates it before any screen. It holds the state the screens share.
 */
public class AppContext extends Application {

    public static Context context;
    /**
     * The user's info from the last reply; empty until then, so the screens can read it at once.
     */
    public static QueryUserInfoResp settings = new QueryUserInfoResp();
    /**
     * The server that the user picked.
     */
    public static ServerInfo selectedServer;
    /**
     * Set when the balance changed elsewhere; Home then asks for the user's info again.
     */
    public static boolean ready;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AdDisplayManager.adManager = AdsManager.getInstance(this, false);
    }
}
