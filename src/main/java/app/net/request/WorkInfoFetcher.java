package app.net.request;

import android.content.Context;

import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;

import app.net.PaymentApi;
import app.util.HttpUtils;

import g.a.l_2;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkInfoFetcher implements PaymentApi.SimpleRequestFactory {
    @Override
    public l_2<Object> createSimpleRequest(Context context, Map<Object, Object> map, String api, String keys, final PaymentApi.SimpleRequestCallback callback) {
        // The keys argument is not used. The reply is always parsed as QueryWorkInfo_, whatever
        // endpoint api names.
        HttpUtils.postJson(context,map, api, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@m.c.a.d_2 Call call, @m.c.a.d_2 IOException e) {
                callback.showMessage(e.getMessage());
            }
            @Override
            public void onResponse(@m.c.a.d_2 Call call, @m.c.a.d_2 Response response) throws IOException {
                // parseResponse receives the raw Response, so the body must not have been read
                // before this point.
                QueryWorkInfo_ worklist = (QueryWorkInfo_) new HttpUtils<>().parseResponse(response,QueryWorkInfo_.class);
                callback.onResult(worklist);
            }
        });
        // Always null; the result comes only through callback.
        return null;
    }
}
