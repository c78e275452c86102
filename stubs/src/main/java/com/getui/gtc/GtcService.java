// Stand-in for the push core library's service (not available here): an empty Service.
package com.getui.gtc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GtcService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
