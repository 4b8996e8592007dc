/*
 * Sends HTTP requests through HttpUtils and hands each reply to a PaymentApi.RequestCallback,
 * whose showMessage gets the exception message on failure and whose onResult gets the parsed
 * object on success. Each method registers an OkHttp Callback that reads the body as text, logs
 * it, and parses it into the caller's class. For certain endpoints the parsed object is cast to
 * DeleteAttendancePlace and tagged with the endpoint path, so one callback can tell which call a
 * result came from. Every method returns null, so results arrive only through the callback.
 */
package app.net.request;

import android.content.Context;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.tool.bean.DeleteAttendancePlace;
import com.zenvevia.jizhang.jizhang.tool.bean.SubmitResultBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SubmitResultListBean;

import com.google.gson.Gson;
import app.net.PaymentApi;
import app.util.HttpUtils;
import app.util.ApiEndpoints;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestDispatcher implements PaymentApi.RequestFactory {

    @Override
    public Observable<Object> createRequest(Context context, Map<Object, Object> map, String api, Class type, String requestType, final PaymentApi.RequestCallback callback) {

        // The request shape is chosen by an exact, case-sensitive match on requestType. Any other
        // value sends nothing and never calls the callback. A null requestType throws
        // NullPointerException.
        switch (requestType) {
            case "GET": {
                // GET requests are sent with an empty parameter map
                HttpUtils.getWithToken(context, new HashMap<>(), api, "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                        Log.d("FRQllssfail",api);
                        Log.d("FRQllssfail", "onFailure: "+e.getMessage());
                        callback.showMessage(e.getMessage());
                    }

                    @Override
                    public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                        // string() reads the whole body into memory, and an OkHttp body can be
                        // read only once, so json is the single copy used for both logging and
                        // parsing.
                        String json = response.body().string();
                        Log.d("FRQllss",api);
                        Log.d("FRQll", json);
                        Object t =new HttpUtils<>().parseJson(json,type);
                        // Only this branch checks for a null callback; with no callback the parsed
                        // result is dropped.
                        if(callback!=null)
                        callback.onResult(t);
                    }
                });
                break;
            }
            case "POST": {
                // Sends map as a JSON body with the JSON content type given here.
                HttpUtils.postJsonLogin(context, map, api, "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                        callback.showMessage(e.getMessage());
                    }
                    @Override
                    public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                        String json = response.body().string();
                        Log.d("FRQPost",api);
                        Log.d("FRQPost", json);
                        Object t = new HttpUtils<>().parseJson(json,type);

                        // The match uses endsWith, so api may be a full URL that ends in the path.
                        // The cast needs type to be DeleteAttendancePlace or a subclass, or a
                        // ClassCastException is thrown. Whichever branch runs, onResult receives
                        // t; the branches differ only in the tag set.
                        if (api.endsWith(ApiEndpoints.fieldPersonnelAttendancePath)){
                            ((DeleteAttendancePlace)t).setType(ApiEndpoints.fieldPersonnelAttendancePath);
                            callback.onResult(t);
                        }
                        else if (api.endsWith(ApiEndpoints.adminSubmitClockPath)){
                            ((DeleteAttendancePlace)t).setType(ApiEndpoints.adminSubmitClockPath);
                            callback.onResult(t);
                        }else callback.onResult(t);

                    }
                });
                break;
            }
            case "POST1": {
                // Sends map as a form body, with no Context and no content type passed.
                HttpUtils.postForm(map, api, new Callback() {
                    @Override
                    public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                        callback.showMessage(e.getMessage());
                    }
                    @Override
                    public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                        String json = response.body().string();
                        Log.d("FRQPost1",api);
                        Log.d("FRQPost1", json);
                        Object t = new HttpUtils<>().parseJson(json,type);

                        // Unlike the POST case, equals is used, so api must be exactly the path
                        // string. A full URL ending in the path falls to the untagged else branch.
                        if (api.equals(ApiEndpoints.fieldPersonnelAttendancePath)){
                            ((DeleteAttendancePlace)t).setType(ApiEndpoints.fieldPersonnelAttendancePath);
                            callback.onResult(t);
                        }
                        else if (api.equals(ApiEndpoints.adminSubmitClockPath)){
                            ((DeleteAttendancePlace)t).setType(ApiEndpoints.adminSubmitClockPath);
                            callback.onResult(t);
                        }else callback.onResult(t);
                    }
                });
                break;
            }
            case "POST_form_data": {
                // Sends map as a multipart body; the reply is handled the same way as in the POST1
                // case.
                HttpUtils.postMultipartForm(map, api, new Callback() {
                    @Override
                    public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                        callback.showMessage(e.getMessage());
                    }
                    @Override
                    public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                        String json = response.body().string();
                        Log.d("FRQPost1",api);
                        Log.d("FRQPost1", json);
                        Object t = new HttpUtils<>().parseJson(json,type);

                        if (api.equals(ApiEndpoints.fieldPersonnelAttendancePath)){
                            ((DeleteAttendancePlace)t).setType(ApiEndpoints.fieldPersonnelAttendancePath);
                            callback.onResult(t);
                        }
                        else if (api.equals(ApiEndpoints.adminSubmitClockPath)){
                            ((DeleteAttendancePlace)t).setType(ApiEndpoints.adminSubmitClockPath);
                            callback.onResult(t);
                        }else callback.onResult(t);
                    }
                });
                break;
            }
        }
        // The request is only started here and may finish later; the returned Observable is always
        // null.
        return null;
    }

    /**
     * Sends jsonBody as the raw request body, as opposed to a map. requestType is not read. Some
     * endpoints below are matched by path alone and others by the fixed base URL plus the path, so
     * api must use the matching form.
     */
    public Observable<Object> requestJson(Context context, String jsonBody, String api, Class type, String requestType, final PaymentApi.RequestCallback callback) {

        HttpUtils.postLoginToken(context ,jsonBody, api, "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                callback.showMessage(e.getMessage());
                Log.d("FRQPJson", e.getMessage()+" ee");
            }
            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                String json = response.body().string();
                Log.d("FRQPJson",api);
                Log.d("FRQPJson", json);
                Object t = new HttpUtils<>().parseJson(json,type);

                // Exact path match, then the result is tagged with that path, as in createRequest.
                if (api.equals(ApiEndpoints.abnormalAttendancePath)){
                    ((DeleteAttendancePlace)t).setType(ApiEndpoints.abnormalAttendancePath);
                    callback.onResult(t);
                }
                else if (api.equals(ApiEndpoints.savePlaceSettingPath)){
                    ((DeleteAttendancePlace)t).setType(ApiEndpoints.savePlaceSettingPath);
                    callback.onResult(t);
                }
                else if (api.equals("https://api.example/attendance"+ApiEndpoints.attendancePath)){
                    // This is a plain substring test on the raw text, so "extraCode" anywhere, as
                    // a key or inside a value, makes the reply parse again as SubmitResultBean.
                    // That bean then replaces t.
                    if (json.contains("extraCode")){
                        SubmitResultBean submitResultBean = new HttpUtils<SubmitResultBean>().parseJson(json,SubmitResultBean.class);
                        callback.onResult(submitResultBean);
                    }
                    else {
                        callback.onResult(t);
                    }
                }
                else if (api.equals("https://api.example/attendance"+ApiEndpoints.leaveRecordUserApprovePath)){
                    // When parsing into type gives null, the same json is parsed again as
                    // SubmitResultListBean. A non-null t is passed on as it is.
                    if (t == null){
                       Log.d("frqhhhhh","1");
                        SubmitResultListBean listResult = new HttpUtils<SubmitResultListBean>().parseJson(json,SubmitResultListBean.class);
                        callback.onResult(listResult);
                    }else {
                        Log.d("frqhhhhh","-1");
                        callback.onResult(t);
                    }
                }
                else {
                    callback.onResult(t);
                }
            }
        });

        // Always null, as in createRequest.
        return null;
    }

    /**
     * Uploads files under the form field named by key, along with the map fields. requestType is
     * not read.
     */
    public Observable<Object> requestUpload(Context context, Map map, String apiPath, String key, List<File> files, Class type, String requestType, final PaymentApi.RequestCallback callback) {
        HttpUtils.uploadFiles(context, map, apiPath, key, files, new Callback() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                Log.d("frqse", "1"+e.getMessage());
                callback.showMessage(e.getMessage());
            }
            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                String json = response.body().string();
                Log.d("frqse", ""+ json);
                // This path parses with Gson instead of HttpUtils.parseJson, unlike the other
                // methods.
                Object t =new Gson().fromJson(json,type);

                // apiPath is compared exactly; a match requires type to be DeleteAttendancePlace
                // or a subclass for the cast below.
                if (apiPath.equals(ApiEndpoints.filePath)){
                    ((DeleteAttendancePlace) t).setType(ApiEndpoints.filePath);
                    callback.onResult(t);
                }
                else{
                    callback.onResult(t);
                }
            }
        });
        return null;
    }
}
