/*
 * Static holder of SDK runtime state. Some values live in memory: context, ids, channel, debug
 * flag, network type, and the init and cid flags. Other values are read and written through the
 * ConfigManager store on every call. Numeric store values are strings that getLong parses, so
 * counters, intervals and timestamps read as 0 when absent or malformed. setContext must come
 * before prepareNetworkState, which reads the stored context.
 */
package com.g.gysdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.g.gysdk.storage.ConfigManager;
import com.g.gysdk.storage.ConfigStore;
import com.g.gysdk.util.LogUtils;

/**
 * SDK运行参数：内存中的状态，及实时读取的存储配置（键见 DefaultConfig）
 */
public final class ConfigEvents {
    /**
     * Store key for the cid; getCid, setCid, getGyUid and hasConfiguredCid all go through it.
     */
    private static final String KEY_CID = "sdk.gy.cid";

    private static Context context;
    private static String appId;
    private static String deviceId;
    private static String phone;
    private static String verifyType;
    private static String smsCode;
    private static String currentPhone;
    private static String channel;
    private static String networkType;
    private static boolean debug;
    /**
     * volatile, so a flag written on one thread is seen by readers on other threads without
     * locking; the same holds for cidNotified.
     */
    private static volatile boolean initDone;
    private static volatile boolean cidNotified;

    private static ConfigStore store() {
        return ConfigManager.getInstance().getStore();
    }

    /**
     * An absent key reads as "0"; a stored value such as "abc" throws NumberFormatException, which
     * also yields 0.
     */
    private static long getLong(String key) {
        try {
            return Long.parseLong(store().get(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Values are stored as decimal strings so that getLong can parse them back.
     */
    private static void putLong(String key, long value) {
        store().put(key, String.valueOf(value));
    }

    /**
     * Only sets the flag; no other state is prepared here.
     */
    public static void init() {
        initDone = true;
    }

    public static boolean isInitDone() {
        return initDone;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ConfigEvents.context = context;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        ConfigEvents.appId = appId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        ConfigEvents.deviceId = deviceId;
    }

    public static void setPhone(String phone) {
        ConfigEvents.phone = phone;
    }

    public static void setVerifyType(String verifyType) {
        ConfigEvents.verifyType = verifyType;
    }

    public static String getSmsCode() {
        return smsCode;
    }

    public static void setSmsCode(String smsCode) {
        ConfigEvents.smsCode = smsCode;
    }

    public static String getCurrentPhone() {
        return currentPhone;
    }

    public static void setCurrentPhone(String currentPhone) {
        ConfigEvents.currentPhone = currentPhone;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        ConfigEvents.channel = channel;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        ConfigEvents.debug = debug;
    }

    /**
     * True while the stored request count is below the stored limit. Both default to 0, so with no
     * limit stored the answer is false. Example: with limit 3 and count 2 the answer is true; one
     * increaseVerifyCount makes the count 3 and the answer false.
     */
    public static boolean canVerifyToday() {
        return getLong("sdk.gy.verify.request.count") < getLong("sdk.gy.verify.count");
    }

    /**
     * Reads the count, adds one and writes it back as a string; an unparsable count restarts from
     * 0 and so becomes 1.
     */
    public static void increaseVerifyCount() {
        putLong("sdk.gy.verify.request.count", getLong("sdk.gy.verify.request.count") + 1);
    }

    public static long getSmsInterval() {
        return getLong("sdk.gy.verify.sms.interval");
    }

    public static long getSmsTime() {
        return getLong("sdk.gy.verify.sms.last.request.time");
    }

    /**
     * Stored as a string through putLong, and read back by getSmsTime with 0 as the fallback.
     */
    public static void setSmsTime(long time) {
        putLong("sdk.gy.verify.sms.last.request.time", time);
    }

    public static long getBiInterval() {
        return getLong("sdk.gy.verify.bi.interval");
    }

    public static long getBiTime() {
        return getLong("sdk.gy.verify.bi.last.request.time");
    }

    public static void setBiTime(long time) {
        putLong("sdk.gy.verify.bi.last.request.time", time);
    }

    /**
     * 心跳间隔即注册间隔，单位s
     */
    public static long getHeartbeatInterval() {
        return getLong("sdk.gy.register.interval");
    }

    public static long getLastHeartbeatTime() {
        return getLong("sdk.gy.last.register.time");
    }

    public static void setLastHeartbeatTime(long time) {
        putLong("sdk.gy.last.register.time", time);
    }

    /**
     * 配置更新间隔，单位ms
     */
    public static long getConfigUpdateInterval() {
        return getLong("sdk.gy.config.interval");
    }

    public static long getLastConfigUpdateTime() {
        return getLong("sdk.gy.config.last.time");
    }

    public static void setLastConfigUpdateTime(long time) {
        putLong("sdk.gy.config.last.time", time);
    }

    /**
     * Returns an empty string when no tag has been stored.
     */
    public static String getTag() {
        return store().get("sdk.gy.config.tag", "");
    }

    public static void onTagReceived(String tag) {
        store().put("sdk.gy.config.tag", tag);
    }

    public static void onConfigUpdated() {
        LogUtils.log("sdk config updated");
    }

    /**
     * Host strings default to empty; tasks such as DeviceRegisterTask pass them to post unchanged.
     */
    public static String getBusinessHost() {
        return store().get("sdk.gy.business.host", "");
    }

    public static String getFetchKeyHost() {
        return store().get("sdk.gy.fetch.key.host", "");
    }

    public static String getSmsTemplate() {
        return store().get("sdk.gy.sms.template", "");
    }

    public static String getCid() {
        return store().get(KEY_CID, "");
    }

    public static void setCid(String cid) {
        store().put(KEY_CID, cid);
    }

    /**
     * Returns the same stored value as the cid.
     */
    public static String getGyUid() {
        return getCid();
    }

    public static boolean hasConfiguredCid() {
        return !TextUtils.isEmpty(getCid());
    }

    /**
     * Inverse of hasConfiguredCid: true exactly while no non-empty cid is stored.
     */
    public static boolean isReceiverNeeded() {
        return !hasConfiguredCid();
    }

    public static boolean isCidNotified() {
        return cidNotified;
    }

    /**
     * One-way: nothing here resets the flag to false.
     */
    public static void setCidNotified() {
        cidNotified = true;
    }

    public static String getNetworkType() {
        return networkType;
    }

    /**
     * networkType becomes null when there is no active network. On any throwable, such as a null
     * context, the previous value stays and the message is logged.
     */
    public static void prepareNetworkState() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            networkType = info == null ? null : info.getTypeName();
        } catch (Throwable e) {
            LogUtils.log(e.getLocalizedMessage());
        }
    }
}
