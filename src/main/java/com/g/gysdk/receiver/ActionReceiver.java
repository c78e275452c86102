/*
 * Takes a cid from an incoming broadcast, stores it only when none is configured, and announces
 * GYUID_RECEIVED.
 */
package com.g.gysdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.g.gysdk.GYManager.MSG;
import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.core.ErrorNotifier;

/**
 * 接收下发的 cid
 */
public class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String cid = intent.getStringExtra("cid");
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        // A configured cid is kept, yet the notice below is still sent, unlike the once-only
        // notice after a heartbeat.
        if (!ConfigEvents.hasConfiguredCid()) {
            ConfigEvents.setCid(cid);
        }
        ErrorNotifier.dispatch(MSG.GYUID_RECEIVED, "");
    }
}
