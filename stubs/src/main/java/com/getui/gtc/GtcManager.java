// Stand-in for the push core library's entry point (not available here): init only lets the SDK's start go on.
package com.getui.gtc;

import android.content.Context;

public final class GtcManager {
    public static void init(Context context) {
    }
}
