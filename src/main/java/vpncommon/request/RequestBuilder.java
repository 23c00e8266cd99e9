package vpncommon.request;

import android.os.Build;

import org.json.JSONObject;

import java.util.Locale;

import app.net.AppContext;
import app.net.base.BaseReq;
import app.net.request.misc.PingReportReq;
import app.net.request.user.UserAdReq;
import app.net.request.user.UserDeviceReq;
import app.net.request.user.UserLoginReq;
import app.net.request.vpn.VpnServiceReq;
import app.net.vpn.QueryAllVpnServerReq;
import app.net.vpn.QueryConfigParamsReq;
import c.d.a.a.a.c.crypto.ResponseParser;
import service.connection.ipc.ServerPrefs;

/**
 * JSON bodies of the API requests. Each carries userId, language and country, then the fields of
 * its request model.
 */
public class RequestBuilder {

    // body of /token
    public static String buildTokenRequest() {
        return toJson(fill(new UserDeviceReq())).toString();
    }

    // body of /login: the device details
    public static String buildLoginRequest() {
        UserLoginReq req = fill(new UserLoginReq());
        req.osType = 1;
        req.osVer = Build.VERSION.RELEASE;
        req.factory = Build.MANUFACTURER;
        req.model = Build.MODEL;
        req.source = AppContext.context.getPackageName();
        req.locale = Locale.getDefault().toString();
        JSONObject obj = toJson(req);
        try {
            obj.put("osType", req.osType);
            obj.put("osVer", req.osVer);
            obj.put("factory", req.factory);
            obj.put("model", req.model);
            obj.put("source", req.source);
            obj.put("locale", req.locale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    // body of /config/query
    public static String buildConfigRequest() {
        return toJson(fill(new QueryConfigParamsReq())).toString();
    }

    /**
     * Body of /server; type 0 asks for the free list, 1 for the VIP list.
     */
    public static String buildServerRequest(int type) {
        QueryAllVpnServerReq req = fill(new QueryAllVpnServerReq());
        req.tag = type;
        JSONObject obj = toJson(req);
        try {
            obj.put("tag", req.tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    // body of /report/net: one ping result
    public static String buildReportRequest(PingReportReq req) {
        JSONObject obj = toJson(fill(req));
        try {
            obj.put("serverIp", req.serverIp);
            obj.put("delay", req.delay);
            obj.put("sendPacket", req.sendPacket);
            obj.put("losePacket", req.losePacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Body of /ad, sent after a rewarded ad was watched; the argument is the ad source.
     */
    public static String buildAdRequest(String adSource) {
        UserAdReq req = fill(new UserAdReq());
        req.adSource = adSource;
        req.adType = "reward";
        req.result = "success";
        JSONObject obj = toJson(req);
        try {
            obj.put("adSource", req.adSource);
            obj.put("adType", req.adType);
            obj.put("result", req.result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Body of /service/close: the open server id and the session id stored by /service/open.
     */
    public static String buildCloseRequest() {
        JSONObject obj = toJson(fill(new VpnServiceReq()));
        try {
            obj.put("serverId", ServerPrefs.getOpenServerId());
            obj.put("sessionId", ServerPrefs.getStringPref(AppContext.context, "ROCKET_KEY_SERVER_SESSIONID", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    private static <T extends BaseReq> T fill(T req) {
        req.userId = ServerPrefs.getUserId();
        req.language = ResponseParser.getLanguage();
        req.country = ResponseParser.getCountry();
        return req;
    }

    private static JSONObject toJson(BaseReq req) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", req.userId);
            obj.put("language", req.language);
            obj.put("country", req.country);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
