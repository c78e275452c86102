/*
 * Posts a register body with the operator name, model and OS release to the business host.
 */
package com.g.gysdk.engine;

import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.device.DeviceState;

/**
 * 上传设备信息
 */
public final class DeviceRegisterTask implements Runnable {
    final SdkCore sdk;

    public DeviceRegisterTask(SdkCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        DeviceState.Info info = DeviceState.from(ConfigEvents.getContext()).info;
        // Passes a null callback and ignores the reply, so the result of this post reaches no
        // caller here.
        sdk.post(ConfigEvents.getBusinessHost(), SdkCore.body("register", "operator", info.operator,
                "model", info.model, "os_version", info.osVersion), null);
    }
}
