package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the remote config's ConfigContainer and its Builder (field configsJson = the
 * configs).
 */
public class ConfigContainer {
    public final JSONObject configs;

    ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public JSONObject configsJson = new JSONObject();

        public ConfigContainer build() throws JSONException {
            return new ConfigContainer(new JSONObject(configsJson.toString()));
        }
    }
}
