/*
 * Reads and writes string settings in one SharedPreferences file; creating a store fills in
 * defaults.
 */
package com.g.gysdk.storage;

import android.content.SharedPreferences;

import com.g.gysdk.config.DefaultConfig;

import java.util.Map;

/**
 * 键值配置，首次打开时写入未保存过的默认配置
 */
public final class ConfigStore {
    /**
     * Package-visible so ConfigManager can tell whether the store still wraps the current
     * preferences.
     */
    final SharedPreferences preferences;

    ConfigStore(SharedPreferences preferences) {
        this.preferences = preferences;
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : DefaultConfig.defaultConfig().entrySet()) {
            // Only absent keys are filled in, so values already saved, such as ones from a server
            // config, survive a new store.
            if (!preferences.contains(entry.getKey())) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        // One apply writes all the added defaults together; apply updates memory at once and disk
        // later.
        editor.apply();
    }

    public String get(String key, String def) {
        return preferences.getString(key, def);
    }

    public void put(String key, String value) {
        // Each put is its own apply; putAll writes several keys as one batch.
        preferences.edit().putString(key, value).apply();
    }

    public void putAll(Map<String, String> values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
