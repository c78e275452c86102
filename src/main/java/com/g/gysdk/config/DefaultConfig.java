/*
 * Holds a fixed array of fallback host addresses and builds a map of default settings in which
 * every value is a String.
 */
package com.g.gysdk.config;

import java.util.HashMap;

public final class DefaultConfig {

    /**
     * Three literal IP addresses, kept in array order.
     */
    public static final String[] fallbackHosts = {"203.0.113.1", "203.0.113.2", "203.0.113.3"};

    /**
     * 获取默认的配置文件
     *
     * @return config
     */
    public static HashMap<String, String> defaultConfig() {
        // A new map is built on each call, so a caller can change the result without affecting
        // later calls.
        HashMap<String, String> hashMap = new HashMap<>();
        // Matches the version string that parseSdkConfig writes, so a store seeded from here is
        // not rewritten on an "ok" reply.
        hashMap.put("version", "GY-1.5.0.4");
        // Numeric settings are decimal strings that readers must parse, and flags are the strings
        // "true" and "false".
        hashMap.put("sdk.gy.config.last.time", "0");
        hashMap.put("sdk.gy.config.interval", "43200000");
        hashMap.put("sdk.gy.verify.count", "20");
        hashMap.put("sdk.gy.verify.request.count", "0");
        hashMap.put("sdk.gy.verify.bi.interval", "5");
        hashMap.put("sdk.gy.verify.bi.last.request.time", "0");
        hashMap.put("sdk.gy.verify.sms.interval", "5");
        hashMap.put("sdk.gy.verify.sms.last.request.time", "0");
        hashMap.put("sdk.gy.sms.template", "");
        hashMap.put("sdk.gy.now.date", "");
        hashMap.put("sdk.gy.register.interval", "86400");
        hashMap.put("sdk.gy.last.register.time", "0");
        hashMap.put("sdk.gy.fetch.key.host", "https://gateway.example");
        hashMap.put("sdk.gy.business.host", "https://gateway.example");
        hashMap.put("sdk.gy.config.tag", "");
        hashMap.put("sdk.gy.http.dns", "true");
        hashMap.put("sdk.gy.http.encrypt", "false");
        hashMap.put("sdk.gy.host.ip", "");
        hashMap.put("sdk.gy.host.retry.count", "2");
        hashMap.put("sdk.gy.read.app.list", "true");
        return hashMap;
    }
}
