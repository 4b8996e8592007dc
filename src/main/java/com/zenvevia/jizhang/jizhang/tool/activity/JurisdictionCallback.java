/*
 * Receives the response of a clock-jurisdiction request for a ClockInActivity, reads the body on
 * the callback thread and posts it with the refresh flag to the UI thread as a
 * JurisdictionResultTask. Failures are only logged.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

import app.util.ApiEndpoints;
import app.util.ApiPaths;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class JurisdictionCallback implements Callback {
    public final ClockInActivity activity;
    public final boolean refresh;
    public JurisdictionCallback(ClockInActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        Log.d("frqTians","onFailure: "+e.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        // The body is read once here, since OkHttp's response body can be consumed only once.
        String bodyStr=response.body().string();
        Log.d("FRQllss",""+ApiPaths.getUserClockJurisdictionPath);
        Log.d("FRQll",""+bodyStr);
        activity.runOnUiThread(new JurisdictionResultTask(this,bodyStr));
    }


}
