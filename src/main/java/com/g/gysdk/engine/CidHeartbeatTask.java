/*
 * Timer job that sends heartbeats until a cid is stored, then cancels itself and calls
 * SdkCore.startHeartbeat.
 */
package com.g.gysdk.engine;

import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.engine.request.HeartbeatRequest;

import java.util.TimerTask;

/**
 * 没有 cid 时的心跳，取得 cid 后停止并转入定期心跳
 */
public final class CidHeartbeatTask extends TimerTask {
    final SdkCore sdk;

    public CidHeartbeatTask(SdkCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        if (!ConfigEvents.hasConfiguredCid()) {
            sdk.sendRequest(new HeartbeatRequest());
        }
        // Checked again after sending, so a heartbeat that stores the cid ends this task in the
        // same tick.
        if (ConfigEvents.hasConfiguredCid()) {
            cancel();
            sdk.startHeartbeat();
        }
    }
}
