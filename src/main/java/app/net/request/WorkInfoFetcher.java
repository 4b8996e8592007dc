/*
 * Posts a map as JSON and always delivers the reply to a SimpleRequestCallback as a
 * QueryWorkInfo_, with failures going to showMessage.
 */
package app.net.request;

import android.content.Context;

import com.zenvevia.jizhang.jizhang.bean_.QueryWorkInfo_;

import app.net.PaymentApi;
import app.util.HttpUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkInfoFetcher implements PaymentApi.SimpleRequestFactory {
    @Override
    public Observable<Object> createSimpleRequest(Context context, Map<Object, Object> map, String api, String method, final PaymentApi.SimpleRequestCallback callback) {
        // The method argument is not used. The reply is always parsed as QueryWorkInfo_, whatever
        // endpoint api names.
        HttpUtils.postJsonLogin(context,map, api, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                callback.showMessage(e.getMessage());
            }
            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                // parseResponse takes the Response itself, so the body is not read into a string
                // or logged first, unlike in RequestDispatcher.
                QueryWorkInfo_ workInfo = new HttpUtils<QueryWorkInfo_>().parseResponse(response,QueryWorkInfo_.class);
                callback.onResult(workInfo);
            }
        });
        // The call runs asynchronously; the result comes only through callback and the return
        // value is always null.
        return null;
    }
}
