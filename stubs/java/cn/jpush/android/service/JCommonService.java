// Stand-in for JPush's cn.jpush.android.service.JCommonService, the service an app subclasses so
// the push SDK has a component of its own to run in. With no push connection here it only stays
// started until Android stops it; it offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
