/*
 * Turns API reply bodies into the response models. Each public parse builds a fresh model, fills
 * resultCode and resultMsg through parseBase, then reads its own keys where it has any, and any
 * exception on the way is printed and turned into null. It also supplies the locale codes that
 * RequestBuilder puts into every request body, and a wake lock field that the service shares.
 */
package c.d.a.a.a.c.crypto;

import android.os.PowerManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Locale;

import app.net.base.BaseResp;
import app.net.request.misc.StringListResult;
import app.net.request.user.QueryUserInfoResp;
import app.net.vpn.ParamInfo;
import app.net.vpn.QueryAllVpnServerResp;
import app.net.vpn.QueryConfigParamsResp;
import app.net.vpn.ServerInfo;
import vpncommon.request.RequestBuilder;

/**
 * Parses the JSON replies of the API. Every parse returns null when the body is not the expected
 * JSON. resultCode may come as a number or as a string.
 */
public class ResponseParser {

    /**
     * Held by FlowCountService while it runs.
     */
    public static PowerManager.WakeLock wakeLock;

    /**
     * The lowercase language code of the default locale, for example "en". It is read on every
     * call, so a locale change shows up in the next request body.
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The country code of the default locale, for example "US". It is empty when the locale has no
     * country.
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Body of /dns: the user and locale fields every request carries, the same body as /token.
     */
    public static String getDnsBody() {
        return RequestBuilder.buildTokenRequest();
    }

    /**
     * Used for replies whose only content is the result code and message.
     */
    public static BaseResp parseBaseResp(String body) {
        try {
            BaseResp resp = new BaseResp();
            // The JSONObject constructor throws when the body is not a JSON object, and the catch
            // then returns null.
            parseBase(new JSONObject(body), resp);
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The user's info: userId, vip, vipExpireDate ("yyyy-MM-dd") and balance; each absent key
     * stays null.
     */
    public static QueryUserInfoResp parseConfig(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            QueryUserInfoResp resp = new QueryUserInfoResp();
            parseBase(obj, resp);
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // leaves the field null instead of throwing.
            if (!obj.isNull("userId")) {
                resp.userId = obj.getString("userId");
            }
            if (!obj.isNull("vip")) {
                resp.vip = obj.getInt("vip");
            }
            if (!obj.isNull("vipExpireDate")) {
                // Date.valueOf throws IllegalArgumentException for any other format, and that
                // turns the whole reply into null.
                resp.vipExpireDate = Date.valueOf(obj.getString("vipExpireDate"));
            }
            if (!obj.isNull("balance")) {
                // getLong also accepts a numeric string such as "250".
                resp.balance = obj.getLong("balance");
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static StringListResult parseStringList(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            StringListResult resp = new StringListResult();
            parseBase(obj, resp);
            // getJSONArray throws when "values" is missing or not an array, so the result is null
            // rather than an empty list.
            JSONArray values = obj.getJSONArray("values");
            for (int i = 0; i < values.length(); i++) {
                resp.values.add(values.getString(i));
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each entry of "servers" needs id, tag, ip, iconUrl, name and semaphore (read into priority),
     * the keys ServerPrefs stores.
     */
    public static QueryAllVpnServerResp parseServerList(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            QueryAllVpnServerResp resp = new QueryAllVpnServerResp();
            parseBase(obj, resp);
            JSONArray servers = obj.getJSONArray("servers");
            // One entry with a missing or mistyped key fails the whole parse. No partial list is
            // returned.
            resp.servers = new ArrayList<>();
            for (int i = 0; i < servers.length(); i++) {
                JSONObject item = servers.getJSONObject(i);
                ServerInfo serverInfo = new ServerInfo();
                serverInfo.id = item.getLong("id");
                serverInfo.tag = item.getInt("tag");
                serverInfo.ip = item.getString("ip");
                serverInfo.iconUrl = item.getString("iconUrl");
                serverInfo.name = item.getString("name");
                // The sort tasks later overwrite priority with a ping level from PingUtil.
                serverInfo.priority = item.getInt("semaphore");
                resp.servers.add(serverInfo);
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static QueryConfigParamsResp parseQueryConfigParamsResp(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            QueryConfigParamsResp resp = new QueryConfigParamsResp();
            parseBase(obj, resp);
            JSONArray params = obj.getJSONArray("paramInfos");
            resp.paramInfos = new ArrayList<>();
            for (int i = 0; i < params.length(); i++) {
                ParamInfo paramInfo = new ParamInfo();
                // Every entry must be an object with string-readable "key" and "value" fields.
                paramInfo.key = params.getJSONObject(i).getString("key");
                paramInfo.value = params.getJSONObject(i).getString("value");
                resp.paramInfos.add(paramInfo);
            }
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * getLong accepts the code as a number or as a numeric string.
     */
    private static void parseBase(JSONObject obj, BaseResp resp) throws JSONException {
        // When resultCode is missing or not numeric this throws, so every parse returns null for
        // such a body.
        resp.resultCode = obj.getLong("resultCode");
        // optString gives "" when resultMsg is absent.
        resp.resultMsg = obj.optString("resultMsg");
    }
}
