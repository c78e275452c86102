/*
 * Gives one ConfigStore over the gy_sdk_config preferences of the context that ConfigEvents holds.
 */
package com.g.gysdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.g.gysdk.core.ConfigEvents;

/**
 * SDK配置存储入口
 */
public final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private ConfigStore store;

    public static ConfigManager getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        // ConfigEvents must hold a context before this runs, which is why StartRulesTest sets one
        // before parsing.
        return ConfigEvents.getContext().getSharedPreferences("gy_sdk_config", Context.MODE_PRIVATE);
    }

    /**
     * 配置随当前上下文的存储打开
     */
    public synchronized ConfigStore getStore() {
        SharedPreferences preferences = getPreferences();
        // Compared by identity: a different preferences object, such as one from a new context,
        // gets a new store, which also writes the missing defaults again.
        if (store == null || store.preferences != preferences) {
            store = new ConfigStore(preferences);
        }
        return store;
    }
}
