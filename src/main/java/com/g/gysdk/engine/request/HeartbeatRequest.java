/*
 * Holds a heartbeat body built at construction, so each instance captures the device id, channel,
 * SDK version and network type current at that moment.
 */
package com.g.gysdk.engine.request;

import com.g.gysdk.GYManager;
import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.engine.SdkCore;

import org.json.JSONObject;

/**
 * 心跳请求体
 */
public final class HeartbeatRequest {
    public final JSONObject body = SdkCore.body("heartbeat", "deviceid", ConfigEvents.getDeviceId(),
            "channel", ConfigEvents.getChannel(), "sdk_version", GYManager.getInstance().getVersion(),
            "net", ConfigEvents.getNetworkType());
}
