/*
 * Groups two kinds of static helpers: precondition checks that throw on a false condition, a null
 * or an empty string, and readers and writers over one private SharedPreferences file. Server
 * lists are stored as JSON text, an object wrapping a "servers" or "IpServers" array, so each save
 * method and its getter must agree on keys. Most preference helpers use AppContext.context, which
 * has to be non-null when they run. Writes use apply, so they update memory at once and reach disk
 * later.
 */
package service.connection.ipc;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;

import app.net.AppContext;
import app.net.IpServerInfo;
import app.net.vpn.ServerInfo;
import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerPrefs {

	  /**
	   * A thread with no looper gets null from myLooper and fails the check too.
	   */
	  public final static void assertMainThread(String message) {
	    if (Looper.getMainLooper() != Looper.myLooper()) {
	      throw new IllegalStateException(message);
	    }
	  }
			  
	  /**
	   * Throws only on the main thread; any other thread passes, with or without a looper.
	   */
	  public final static void assertNotMainThread(String message) {
	    if (Looper.getMainLooper() == Looper.myLooper()) {
	      throw new IllegalStateException(message);
	    }
	  }

    /**
     * Returns null when nothing is stored or parsing fails, otherwise a list that may be empty:
     * {"IpServers":[]} gives an empty list. Each entry needs an "ip" string and an int "signal",
     * and one bad entry makes the whole result null.
     */
    public static ArrayList<IpServerInfo> getIpServers() {
        ArrayList<IpServerInfo> ipservers = null;
        String json = AppContext.context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).getString("ROCKET_IP_SERVERINFO", null);
        if (json != null) {
            ArrayList<IpServerInfo> parsed = new ArrayList<>();
            try {
                JSONArray array = new JSONObject(json).getJSONArray("IpServers");
                if (array != null) {
                    // Each element is fetched twice with getJSONObject; both calls return the same
                    // object.
                    for (int i = 0; i < array.length(); i++) {
                        IpServerInfo info = new IpServerInfo();
                        info.ip = array.getJSONObject(i).getString("ip");
                        info.signal = array.getJSONObject(i).getInt("signal");
                        parsed.add(info);
                    }
                }
                // Only a fully parsed list is returned.
                ipservers = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ipservers;
    }

    /**
     * Reads the list stored under key. Each entry needs id, tag, ip, iconUrl, name, semaphore and
     * isCheck. For example {"servers":[]} gives an empty list, while an entry without "name"
     * throws JSONException and the method returns null.
     */
    public static ArrayList<ServerInfo> getServerList(Context context, String key) {
        ArrayList<ServerInfo> serverInfos = null;
        String json = context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).getString(key, null);
        if (json != null) {
            ArrayList<ServerInfo> parsed = new ArrayList<>();
            try {
                JSONArray servers = new JSONObject(json).getJSONArray("servers");
                if (servers != null) {
                    for (int i = 0; i < servers.length(); i++) {
                        ServerInfo serverInfo = new ServerInfo();
                        serverInfo.id = servers.getJSONObject(i).getLong("id");
                        serverInfo.tag = servers.getJSONObject(i).getInt("tag");
                        serverInfo.ip = servers.getJSONObject(i).getString("ip");
                        serverInfo.iconUrl = servers.getJSONObject(i).getString("iconUrl");
                        serverInfo.name = servers.getJSONObject(i).getString("name");
                        // The stored key is "semaphore" but the value goes into priority;
                        // saveServerList writes getPriority() under that same key.
                        serverInfo.priority = servers.getJSONObject(i).getInt("semaphore");
                        serverInfo.isCheck = servers.getJSONObject(i).getBoolean("isCheck");
                        parsed.add(serverInfo);
                    }
                }
                // Only a fully parsed list is returned.
                serverInfos = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return serverInfos;
    }

    /**
     * Serializes the list into the JSON shape getServerList parses and stores it under key.
     */
    public static void saveServerList(Context context, String key, ArrayList<ServerInfo> servers) {
        String json = null;
        // A null or empty list leaves json null, so nothing is written and the old value under key
        // stays.
        if (servers != null && servers.size() > 0) {
            JSONObject root = new JSONObject();
            JSONArray array = new JSONArray();
            int i = 0;
            // Any JSON error leaves the stored list unchanged.
            try {
                while (i < servers.size()) {
                    JSONObject item = new JSONObject();
                    item.put("id", servers.get(i).id);
                    // tag must be non-null: intValue() unboxes it, and the NullPointerException is
                    // not caught below.
                    item.put("tag", servers.get(i).tag.intValue());
                    if (servers.get(i).iconUrl != null) {
                        item.put("iconUrl", servers.get(i).iconUrl);
                    } else {
                        // An empty string keeps the key present for getServerList, whose getString
                        // needs it.
                        item.put("iconUrl", "");
                    }
                    if (servers.get(i).ip != null) {
                        item.put("ip", servers.get(i).ip);
                    } else {
                        item.put("ip", "");
                    }
                    item.put("name", servers.get(i).name);
                    item.put("semaphore", servers.get(i).getPriority());
                    item.put("isCheck", servers.get(i).isCheck);
                    array.put(item);
                    i++;
                }
                root.put("servers", array);
                json = root.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (json != null) {
            // Runs only when every entry serialized; the write is all or nothing.
            context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).edit().putString(key, json).apply();
        }
    }

    /**
     * Stores the IP server list under ROCKET_IP_SERVERINFO in the shape getIpServers parses; a
     * null or empty list writes nothing.
     */
    public static void saveIpServers(ArrayList<IpServerInfo> ipServers) {
        String json = null;
        if (ipServers != null && ipServers.size() > 0) {
            JSONObject root = new JSONObject();
            JSONArray array = new JSONArray();
            int i = 0;
            // Any JSON error leaves the stored list unchanged.
            try {
                while (i < ipServers.size()) {
                    JSONObject item = new JSONObject();
                    // A null ip is stored as "" so getIpServers, which requires the key, can read
                    // the list back.
                    if (ipServers.get(i).ip != null) {
                        item.put("ip", ipServers.get(i).ip);
                    } else {
                        item.put("ip", "");
                    }
                    // Read back by getIpServers with getInt.
                    item.put("signal", ipServers.get(i).signal);
                    array.put(item);
                    i++;
                }
                root.put("IpServers", array);
                json = root.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (json != null) {
            AppContext.context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).edit().putString("ROCKET_IP_SERVERINFO", json).apply();
        }
    }

    /**
     * Returns defaultValue when the key is absent; a key holding another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static long getLongPref(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void saveCloseTime(Long closeTime) {
        // closeTime is unboxed, so a null argument throws NullPointerException.
        putLongPref(AppContext.context, "ROCKET_KEY_IS_CLOSE_TIME_NUMBER", closeTime.longValue());
    }

    /**
     * Throws IllegalArgumentException without a message when false; does nothing when true.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public final static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf accepts any object as the message, and a null message becomes "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
  }
  
  /**
   * Returns the reference so the check can be used inline, as in a field assignment; the
   * annotation tells the nullness checker the first argument is non-null afterwards.
   */
  @EnsuresNonNull("#1")
  public final static <T> T checkNotNullWithMessage(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static String getOpenServerIp() {
        // An empty string, not null, means no server IP has been stored.
        return getStringPref(AppContext.context, "ROCKET_IP_SETTING_OPEN_SERVER", "");
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putLongPref(Context context, String key, long value) {
        context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void saveOpenServerId(Long id) {
        putLongPref(AppContext.context, "ROCKET_KEY_OPEN_SERVER_ID", id.longValue());
    }

    public static void saveFreeServers(ArrayList<ServerInfo> servers) {
        saveServerList(AppContext.context, "ROCKET_KEY_FREE_SERVER_LIST", servers);
    }

    /**
     * Throws IllegalStateException without a message when the expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public final static void checkStateWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
          throw new IllegalStateException(String.valueOf(errorMessage));
        }
  }
  
  /**
   * Same as checkNotNullWithMessage with the fixed message "null reference".
   */
  @EnsuresNonNull("#1")
  public final static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }

    /**
     * Null when no free list is stored or it fails to parse.
     */
    public static ArrayList<ServerInfo> getFreeServers() {
        return getServerList(AppContext.context, "ROCKET_KEY_FREE_SERVER_LIST");
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        context.getSharedPreferences("my_rocket_preference", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveVipServers(ArrayList<ServerInfo> servers) {
        saveServerList(AppContext.context, "ROCKET_KEY_VIP_SERVER_LIST", servers);
    }

    public static void saveCloseSuccess(boolean success) {
        putBooleanPref(AppContext.context, "ROCKET_KEY_IS_CLOSE_SUCCESS", success);
    }

    public static void saveOpenServerIp(String ip) {
        putStringPref(AppContext.context, "ROCKET_IP_SETTING_OPEN_SERVER", ip);
    }

    public static void saveOpenServerVip(boolean vip) {
        putBooleanPref(AppContext.context, "ROCKET_KEY_OPEN_SERVER_VIP", vip);
    }

    public static boolean isMoreNotification() {
        // Defaults to true when the key was never written.
        return getBooleanPref(AppContext.context, "ROCKET_KEY_MORE_NOTIFIACTION", true);
    }

    public static Long getOpenServerId() {
        // A stored 0 and a missing key look the same: both give 0, boxed to a Long.
        return getLongPref(AppContext.context, "ROCKET_KEY_OPEN_SERVER_ID", 0L);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both throw; a string of spaces passes.
     */
    public static String requireNonEmpty(String string) {
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        throw new IllegalArgumentException("Given String is empty or null");
    }

    /**
     * Same test as requireNonEmpty, with the caller's message.
     */
    public final static String checkNotEmpty(String string, Object errorMessage) {
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        throw new IllegalArgumentException(String.valueOf(errorMessage));
    }

    public static void saveProductJson(String str) {
        putStringPref(AppContext.context, "ROCKET_KEY_PRODUCT_JSON", str);
    }

    public static String getProductJson() {
        // Returns "" rather than null when no product JSON has been saved.
        return getStringPref(AppContext.context, "ROCKET_KEY_PRODUCT_JSON", "");
    }

    public static String getUserId() {
        return getStringPref(AppContext.context, "ROCKET_KEY_USER_ID", "");
    }

    public static ArrayList<ServerInfo> getVipServers() {
        return getServerList(AppContext.context, "ROCKET_KEY_VIP_SERVER_LIST");
    }

    public static boolean isFirstStart() {
        // Defaults to true until something stores false under this key.
        return getBooleanPref(AppContext.context, "ROCKET_KEY_FIRST_START", true);
    }

    /**
     * When true the splash asks /dns for new hosts even if some are stored. Defaults to false.
     */
    public static boolean shouldRefreshServers() {
        return getBooleanPref(AppContext.context, "ROCKET_KEY_REFRESH_SERVERS", false);
    }

    public static void setPro(boolean z) {
        // Because of apply, later reads in this process see the flag at once.
        putBooleanPref(AppContext.context, "ROCKET_KEY_IS_PRO", z);
    }
}
