/*
 * Sends the app's HTTP requests through one shared OkHttp client and turns the JSON replies into
 * Gson beans, and it also holds a few file-upload and PDF helpers. Login-style senders
 * (postJsonLogin, postLoginToken and their wrappers) record the request's URL, media type, params
 * or raw body and callback in static fields, and they set needRefresh and loginType. When a parse
 * method later sees the "没有对应权限" text while needRefresh is set, it calls the flashToken endpoint,
 * stores the new token and replays the recorded request through postJsonMap or postRawBody, both
 * of which clear needRefresh. A reply containing the re-login text instead posts an
 * EventBusRefreshBean. Most senders add the saved token header and a fresh requestId header, and
 * every parse method reads the body once and maps it with a Gson that uses IntegerTypeAdapter.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.RefreshToken_;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the bean type that the instance parse methods return. Every field that a request or refresh
 * uses is static, so all instances and threads share one client, one recorded request and one
 * needRefresh flag.
 */
public class HttpUtils<T> {
    /**
     * Body type for every JSON sender. Its explicit utf-8 charset is what OkHttp uses to encode
     * the body string.
     */
    public static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";
    /**
     * postForm sends this as the Content-Type header alongside a url-encoded FormBody.
     */
    public static final String FORM_MEDIA_TYPE = "application/x-www-form-urlencoded";
    /**
     * postMultipartForm adds this as a Content-Type header even though its body is a FormBody
     * built the same way as in postForm.
     */
    public static final String FORM_DATA_MEDIA_TYPE = "application/form-data; charset=utf-8";
    /**
     * Base addresses that callers join with endpoint paths. USER_MANAGER_URL and
     * USER_MANAGER_URL_2 hold the same value, and so do MANAGER_URL, MANAGER_URL_2 and
     * MANAGER_URL_3.
     */
    public final static String VOUCHER_URL = "https://api.ledger.example/voucher";
    public final static String USER_MANAGER_URL = "https://api.ledger.example/usermanager";
    public final static String USER_MANAGER_URL_2 = "https://api.ledger.example/usermanager";
    public final static String MANAGER_URL = "https://api.ledger.example/manager";
    public final static String MANAGER_URL_2 = "https://api.ledger.example/manager";
    public final static String BANKBILL_URL = "https://api.ledger.example/bankbill";
    public final static String MANAGER_URL_3 = "https://api.ledger.example/manager";
    public final static String PLATFORM_URL = "https://api.ledger.example/platform";
    public final static String NOTICE_URL = "https://api.ledger.example/notice";
    public final static String PAYSERVER_URL = "https://api.ledger.example/payserver";
    public final static String ATTENDANCE_URL = "https://api.ledger.example/attendance";
    /**
     * Log tag for logLong and the request logs. Its length sets logLong's chunk size, so a longer
     * tag gives shorter chunks.
     */
    public static String TAG = "jyl_MyOkhttpUtils_";
    /**
     * Shared by every sender. The first sender that finds it null builds it with its own settings,
     * and those settings then hold for all later calls: getWithToken adds 60-second timeouts,
     * postJsonWithAuth adds RetryInterceptor(5), and the others use OkHttp defaults.
     */
    public static volatile OkHttpClient client;
    /**
     * Keeps the last builder a lazy init used. The client is not rebuilt from it.
     */
    public static OkHttpClient.Builder clientBuilder;

    /**
     * Setting: when the system property "mz.server" holds a base URL (the server stand-in on this
     * machine, e.g. http://127.0.0.1:8765), the shared client sends every request there, whatever
     * its host, keeping its path and query. Unset, requests go where the code addresses them.
     */
    static {
        String server = System.getProperty("mz.server");
        if (server != null && !server.isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException on a malformed value, so a bad property
            // fails class initialisation.
            okhttp3.HttpUrl base = okhttp3.HttpUrl.get(server);
            // Only scheme, host and port are swapped, so headers, method and body pass through
            // unchanged. Because client is already non-null here, every lazy-init branch below is
            // skipped, which means neither the timeouts nor RetryInterceptor are installed in this
            // mode.
            client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build())
                    .build())).build();
        }
    }


    /**
     * Set only by postJsonLogin and postLoginToken. A token refresh starts only when this is
     * non-null, and the refresh and replay use it to read and store prefs.
     */
    public static Context appContext;
    /**
     * lastUrl, lastMediaType, lastParams and lastCallback describe one request only, the most
     * recent recorded one. A replay therefore resends that request, even if a different request is
     * the one that drew the permission error.
     */
    public static String lastUrl;
    public static String lastMediaType;
    /**
     * Cleared and refilled in place by postJsonLogin, never replaced. postJsonMap reads this same
     * map during a replay.
     */
    public static Map<String, String> lastParams = new HashMap<>();
    /**
     * Callback that the replay reuses, so the caller's original handler also receives the replayed
     * response.
     */
    public static Callback lastCallback;
    /**
     * Set true by postJsonLogin and postLoginToken and cleared by postJsonMap, postRawBody and the
     * start of a token refresh. It gates the token refresh in the parse methods.
     */
    public static boolean needRefresh;
    /**
     * Left at its last value between calls. The refresh callback reads it to choose between
     * postJsonMap (1) and postRawBody (2).
     */
    public static int loginType = 0;//1为Map参数请求，2为原始字符串请求，其他-不处理
    /**
     * Holds the raw body string passed to postLoginToken, not a header value. postRawBody sends it
     * again as the body on replay.
     */
    public static String lastToken;

    public static  String getTag(){
        return TAG;
    }

    public static Context getContext(){

        return appContext;
    }

    public static  int getLoginType(){

        return loginType;
    }



    /**
     * Returns the live lastParams map, not a copy. postJsonLogin changes it on every call.
     */
    public static Map getLastParams(){

        return lastParams;
    }

    public static String getLastUrl(){

        return lastUrl;
    }

    public static String getLastMediaType(){

        return lastMediaType;
    }

    public static Callback getLastCallback(){

        return lastCallback;
    }

    public static String getLastToken(){

        return lastToken;
    }

    /**
     * Only logs. A caller's own handler hears about the failure only if its callback reports it
     * separately, as the NetworkCallback wrappers do.
     */
    public static void handleFailure(Call call, IOException e) {
        // 处理请求失败的逻辑
        logFailure(call, e);
    }

    /**
     * Logs only the exception message. The failed Call is not used.
     */
    public static void logFailure(@NotNull Call call, @NotNull IOException e) {
        // 处理请求失败的逻辑
        Log.d(TAG, "url onFailure: " + e.getMessage());
    }



    /**
     * Reads the body once, reacts to the two server texts, then maps the JSON to entityClass. It
     * returns null when the body read fails, when Gson throws, or when the body is empty or the
     * JSON literal null. Because the body is consumed here, the caller must not read the Response
     * before or after this call.
     */
    public T parseResponseRetryA(Response response, Class<T> entityClass) {
        // readBody closes the body after reading it, so this is the only read of the response.
        String jsonString = readBody(response);
        if(jsonString == null) return null;

        // "没有对应权限" triggers a token refresh only when appContext is set and needRefresh is still
        // true. That flag stays true only between a postJsonLogin or postLoginToken call and the
        // next refresh or replay.
        if(jsonString.contains("没有对应权限")){
            // The permission and re-login checks both run before parsing, so a refresh is fired
            // and the original reply is still parsed and returned as it is.
            Log.d("opop","1");
            if(appContext != null && needRefresh){
                Log.d("opop","2");
                // Cleared before the refresh is sent, so a second permission error that arrives
                // while the refresh is in flight does not start another one.
                needRefresh = false;
                // A raw Map is passed where postJsonWithCallbackToken expects Map<String, String>.
                // Its values come straight from UserPrefs.
                Map params= new HashMap<>();
                params.put("enterpriseId",UserPrefs.getEnterpriseId(appContext));
                params.put("userId",UserPrefs.getUserId(appContext));
                // The refresh goes through postJsonWithAuth, which neither records the call nor
                // touches needRefresh. If the refresh fails at the network level it is only
                // logged, needRefresh stays false, and nothing is replayed until the next
                // login-style call sets the flag again.
                postJsonWithCallbackToken(appContext, UserPrefs.getToken(appContext),params, USER_MANAGER_URL_2 + "/login/flashToken", new ResponseCallback() {
                    @Override
                    public void onResponse2(Response refreshResponse)  {
                        HttpUtils<RefreshToken_> httpUtils = new HttpUtils<>();
                        // needRefresh is already false at this point, so a permission text inside
                        // the refresh reply cannot start a nested refresh.
                        RefreshToken_ data = httpUtils.parseResponseRetryC(refreshResponse,RefreshToken_.class);
                        // data can be null when the refresh response fails to parse. The code
                        // checks it before use.
                        if(data != null && data.getCode() == 0) {
                            // With code 0 the refresh reply is expected to carry a data object.
                            // The new token is stored first, so the replay below sends it in its
                            // token header.
                            UserPrefs.setToken(getContext(), data.getData().getToken());
                            Log.d("opop","3");

                            // loginType 1 replays the recorded params through postJsonMap, and 2
                            // replays the recorded raw body through postRawBody. Both clear
                            // needRefresh, so a replay that meets the same error does not refresh
                            // a second time. Any other loginType stores the token and does nothing
                            // else.
                            if(getLoginType() == 1) {
                                // 现在token刷新完成了，那么再次发送请求
                                postJsonMap(getContext(), getLastParams(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }else if(getLoginType() == 2){
                                // lastToken is the raw JSON body from postLoginToken. The header
                                // uses the token just stored.
                                postRawBody(getContext(), getLastToken(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }

                        }

                    }
                });
            }
        }
        else if(jsonString.contains("请重新登录")){
            // This branch is reached only when the permission text is absent. It does not touch
            // needRefresh.
            Log.d("frqLogin","0");
            String msg = "refreshLogin";
            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean(msg);
            // Posts to the default EventBus. What happens next is up to whatever subscribes to
            // EventBusRefreshBean.
            EventBus.getDefault().post(eventBusRefreshBean);
        }
        Log.d("frqReponse222",jsonString);
        try {
            T remitBean = null;
            // A new Gson is built on every call. IntegerTypeAdapter covers both int and Integer
            // fields, so numeric fields may arrive as strings or as empty strings.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .create();
            // Logs the class name together with the full body, split by logLong so long replies
            // are not cut off.
            logLong(TAG, entityClass.getSimpleName() + "====" + jsonString);
            // Gson returns null for an empty body, so the null branch below covers empty replies.
            // Any syntax or type error falls into the catch and also gives null.
            remitBean = gson.fromJson(jsonString, entityClass);
            if (remitBean != null) {
                return remitBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Only the message is logged, and the method falls through to return null.
            logLong(TAG, "getGsonClass: " + e.getMessage());
        }
        return null;
    }




    /**
     * Same steps, checks and return rules as parseResponseRetryA. Only the tag of the reply log
     * differs.
     */
    public T parseResponseRetryB(Response response, Class<T> entityClass) {
        String jsonString = readBody(response);
        if(jsonString == null) return null;

        // The token refresh and replay here follow the same rules as in parseResponseRetryA, gated
        // by appContext and needRefresh.
        if(jsonString.contains("没有对应权限")){
            Log.d("opop","1");
            if(appContext != null && needRefresh){
                Log.d("opop","2");
                needRefresh = false;
                Map params= new HashMap<>();
                params.put("enterpriseId",UserPrefs.getEnterpriseId(appContext));
                params.put("userId",UserPrefs.getUserId(appContext));
                postJsonWithCallbackToken(appContext, UserPrefs.getToken(appContext),params, USER_MANAGER_URL_2 + "/login/flashToken", new ResponseCallback() {
                    @Override
                    public void onResponse2(Response refreshResponse)  {
                        HttpUtils<RefreshToken_> httpUtils = new HttpUtils<>();
                        RefreshToken_ data = httpUtils.parseResponseRetryC(refreshResponse,RefreshToken_.class);
                        // The replay branch on loginType matches parseResponseRetryA's.
                        if(data != null && data.getCode() == 0) {
                            UserPrefs.setToken(getContext(), data.getData().getToken());
                            Log.d("opop","3");

                            if(getLoginType() == 1) {
                                // 现在token刷新完成了，那么再次发送请求
                                postJsonMap(getContext(), getLastParams(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }else if(getLoginType() == 2){
                                postRawBody(getContext(), getLastToken(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }

                        }

                    }
                });
            }
        }
        else if(jsonString.contains("请重新登录")){
            // The re-login text must be matched exactly as "请重新登录" here. parseResponseAuth matches
            // a shorter text.
            Log.d("frqLogin","0");
            String msg = "refreshLogin";
            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean(msg);
            EventBus.getDefault().post(eventBusRefreshBean);
        }
        Log.d("frqReponse333",jsonString);
        try {
            T remitBean = null;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .create();
            logLong(TAG, entityClass.getSimpleName() + "====" + jsonString);
            // Empty body or JSON null gives null, and a parse error is caught and also gives null.
            remitBean = gson.fromJson(jsonString, entityClass);
            if (remitBean != null) {
                return remitBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            logLong(TAG, "getGsonClass: " + e.getMessage());
        }
        return null;
    }

    /**
     * Same behaviour as parseResponseRetryA. The refresh callbacks in this file all parse the
     * flashToken reply with this method, and queryCompanyInfo uses it too.
     */
    public T parseResponseRetryC(Response response, Class<T> entityClass) {
        String jsonString = readBody(response);
        if(jsonString == null) return null;

        if(jsonString.contains("没有对应权限")){
            Log.d("opop","1");
            if(appContext != null && needRefresh){
                Log.d("opop","2");
                // When this method is parsing a refresh reply, needRefresh is already false, so
                // this block is skipped and no refresh loop can form.
                needRefresh = false;
                Map params= new HashMap<>();
                params.put("enterpriseId",UserPrefs.getEnterpriseId(appContext));
                params.put("userId",UserPrefs.getUserId(appContext));
                postJsonWithCallbackToken(appContext, UserPrefs.getToken(appContext),params, USER_MANAGER_URL_2 + "/login/flashToken", new ResponseCallback() {
                    @Override
                    public void onResponse2(Response refreshResponse)  {
                        HttpUtils<RefreshToken_> httpUtils = new HttpUtils<>();
                        RefreshToken_ data = httpUtils.parseResponseRetryC(refreshResponse,RefreshToken_.class);
                        // Replays the same single recorded request as the other parse methods.
                        if(data != null && data.getCode() == 0) {
                            UserPrefs.setToken(getContext(), data.getData().getToken());
                            Log.d("opop","3");

                            if(getLoginType() == 1) {
                                // 现在token刷新完成了，那么再次发送请求
                                postJsonMap(getContext(), getLastParams(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }else if(getLoginType() == 2){
                                postRawBody(getContext(), getLastToken(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }

                        }

                    }
                });
            }
        }
        else if(jsonString.contains("请重新登录")){
            // Checked only after the permission check fails.
            Log.d("frqLogin","0");
            String msg = "refreshLogin";
            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean(msg);
            EventBus.getDefault().post(eventBusRefreshBean);
        }
        Log.d("frqReponse444",jsonString);
        try {
            T remitBean = null;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .create();
            logLong(TAG, entityClass.getSimpleName() + "====" + jsonString);
            // Returns null for an empty body or for a parse failure.
            remitBean = gson.fromJson(jsonString, entityClass);
            if (remitBean != null) {
                return remitBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            logLong(TAG, "getGsonClass: " + e.getMessage());
        }
        return null;
    }

    /**
     * Same behaviour as parseResponseRetryA. Only the tag of the reply log differs.
     */
    public T parseResponseRetryD(Response response, Class<T> entityClass) {
        String jsonString = readBody(response);
        if(jsonString == null) return null;

        if(jsonString.contains("没有对应权限")){
            Log.d("opop","1");
            if(appContext != null && needRefresh){
                Log.d("opop","2");
                // This clears the shared flag, so it also blocks a refresh from any other parse
                // method until the next login-style call.
                needRefresh = false;
                Map params= new HashMap<>();
                params.put("enterpriseId",UserPrefs.getEnterpriseId(appContext));
                params.put("userId",UserPrefs.getUserId(appContext));
                postJsonWithCallbackToken(appContext, UserPrefs.getToken(appContext),params, USER_MANAGER_URL_2 + "/login/flashToken", new ResponseCallback() {
                    @Override
                    public void onResponse2(Response refreshResponse)  {
                        HttpUtils<RefreshToken_> httpUtils = new HttpUtils<>();
                        RefreshToken_ data = httpUtils.parseResponseRetryC(refreshResponse,RefreshToken_.class);
                        // On any code other than 0, or a null parse, the new token is not stored
                        // and nothing is replayed.
                        if(data != null && data.getCode() == 0) {
                            UserPrefs.setToken(getContext(), data.getData().getToken());
                            Log.d("opop","3");

                            if(getLoginType() == 1) {
                                // 现在token刷新完成了，那么再次发送请求
                                postJsonMap(getContext(), getLastParams(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }else if(getLoginType() == 2){
                                postRawBody(getContext(), getLastToken(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }

                        }

                    }
                });
            }
        }
        else if(jsonString.contains("请重新登录")){
            // Posts the same refreshLogin event as the other parse methods.
            Log.d("frqLogin","0");
            String msg = "refreshLogin";
            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean(msg);
            EventBus.getDefault().post(eventBusRefreshBean);
        }
        Log.d("frqReponse555",jsonString);
        try {
            T remitBean = null;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .create();
            logLong(TAG, entityClass.getSimpleName() + "====" + jsonString);
            // Returns null for an empty body or for a parse failure.
            remitBean = gson.fromJson(jsonString, entityClass);
            if (remitBean != null) {
                return remitBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            logLong(TAG, "getGsonClass: " + e.getMessage());
        }
        return null;
    }
    /**
     * Android truncates long log lines, so the message is logged in chunks of 2001 minus the tag
     * length. With TAG (18 characters) a chunk is 1983 characters, so a 5000-character message is
     * logged as 1983, 1983 and 1034. An empty message logs one empty line. The tag must be shorter
     * than 2001 characters, and msg must be non-null.
     */
    public static void logLong(String tag, String msg) {
        int segmentSize = 2001 - tag.length(); // 计算每个segment的大小
        // Each pass logs the head of the message and drops it. The remainder, which is at most one
        // chunk, is logged after the loop.
        while (msg.length() > segmentSize) {
            String segment = msg.substring(0, segmentSize);
            Log.d(tag, segment);
            msg = msg.substring(segmentSize);
        }
        Log.d(tag, msg);
    }

    /**
     * Callback that takes a single result string.
     */
    public interface StringCallback{
        void onResult(String result);
    }
    /**
     * Returns null on IOException. The parse callers then return null.
     */
    public static String readBody(Response response) {
        // 读取响应体
        try {
            // ResponseBody.string() reads the whole body into memory and closes it, so the same
            // Response cannot be read a second time, for example by getJsonString.
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Parses a string that is already in hand, with the same Gson settings but without the
     * permission or re-login checks. It returns null for an empty string, JSON null, or a parse
     * error.
     */
    public T parseJson(String jsonString,Class<T> entityClass){
        Log.d("frqStrTian",jsonString + " ");
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .create();
        try {
            T remitBean = null;
            logLong(TAG, entityClass.getSimpleName() + "====" + jsonString);
            remitBean = gson.fromJson(jsonString, entityClass);
            if (remitBean != null) {
                return remitBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            logLong(TAG, "getGsonClass: " + e.getMessage());
        }
        return null;
    }

    /**
     * getDimension returns pixels as a float, and the cast drops the fraction, so 12.75 becomes
     * 12.
     */
    public static int getCodeDimen(Context context) {
        Resources resources = context.getResources();
        return (int) resources.getDimension(R.dimen.code);
    }


    /**
     * Goes through postJsonLogin, so every call is recorded for replay and sets needRefresh. On a
     * network failure responseCallback is never called.
     */
    public static void postJson(Context context, Map<?, ?> params, String url, ResponseCallback responseCallback) {
        postJsonLogin(context, params,url, JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // 处理请求失败的逻辑
                Log.d(getTag(), "onFailure: url:"+url);
                handleFailure(call, e);


            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // 处理请求成功的逻辑
                Log.d(getTag(), "onResponse: url:"+url);
                // Hands over the response unread. The receiver must read it, for example with a
                // parse method, so that the body is consumed and closed.
                responseCallback.onResponse2(response);
            }
        });
    }

    /**
     * Recorded for replay like postJson, but a network failure is logged and then passed to
     * onError.
     */
    public static void postJsonWithErrors(Context context, Map<?, ?> params, String url, NetworkCallback networkCallback) {
        postJsonLogin(context, params, url, JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // 处理请求失败的逻辑
                Log.d(getTag(), "onFailure: url:"+url);
                handleFailure(call, e);
                // Runs after the failure has been logged, on OkHttp's callback thread.
                networkCallback.onError(e);

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // 处理请求成功的逻辑
                Log.d(getTag(), "onResponse: url:"+url);
                networkCallback.onSuccess(response);
            }
        });
    }

    /**
     * Uses the given token rather than the saved one, and goes through postJsonWithAuth, so the
     * call is not recorded and needRefresh is left alone. onError is called before the failure is
     * logged.
     */
    public static void postJsonWithToken(Context context,String token, Map<String, String> params, String url, NetworkCallback networkCallback) {

        postJsonWithAuth(context, token, params, url, JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // 处理请求失败的逻辑
                Log.d(getTag(), "onFailure: url:"+url);
                networkCallback.onError(e);

                handleFailure(call, e);

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // 处理请求成功的逻辑
                Log.d(getTag(), "onResponse: url:"+url);
                networkCallback.onSuccess(response);
            }
        });
    }

    /**
     * This is the path the token refresh uses. It sends the given token, is not recorded, and
     * reports failures only to the log.
     */
    public static void postJsonWithCallbackToken(Context context,String token, Map<String, String> params, String url, ResponseCallback responseCallback) {
        postJsonWithAuth(context, token,params, url, JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // 处理请求失败的逻辑
                Log.d(getTag(), "onFailure: url:"+url);
                handleFailure(call, e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // 处理请求成功的逻辑
                Log.d(getTag(), "onResponse: url:"+url);
                responseCallback.onResponse2(response);
            }
        });
    }

    /**
     * The raw JSON string becomes the body through postLoginToken, so the call is recorded with
     * loginType 2 and can be replayed through postRawBody.
     */
    public static void postRawJson(Context context,  String rawJsonData, String url, ResponseCallback responseCallback) {

        postLoginToken(context, rawJsonData, url, JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // 处理请求失败的逻辑
                handleFailure(call, e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // 处理请求成功的逻辑
                responseCallback.onResponse2(response);
            }
        });
    }
    /**
     * Receives a response whose body is still unread.
     */
    public interface ResponseCallback {
        void onResponse2(Response response);
    }
    /**
     * Split success and network-failure callbacks. onSuccess fires for every HTTP status, not only
     * 2xx.
     */
    public interface NetworkCallback {
        void onSuccess(Response response);

        void onError(IOException e);
    }

    /**
     * Parses without the refresh or re-login checks. If readBody fails, it logs "null " and Gson
     * returns null for the null string, so the method returns null without throwing.
     */
    public T parseResponse(Response response, Class<T> entityClass) {
        String jsonString = readBody(response);
        Log.d("frqfff",jsonString + " ");
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .create();

        try {
            logLong(TAG, entityClass.getSimpleName() + "====" + jsonString);
            T remitBean = gson.fromJson(jsonString, entityClass);
            if (remitBean != null) {
                return remitBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            logLong(TAG, "getGsonClass: " + e.getMessage());
        }
        return null;
    }

    /**
     * Like readBody but logs the body. It returns null on IOException, and it consumes the body in
     * the same way.
     */
    public static String getJsonString(Response response){
        String result = null;
        try {
            ResponseBody responseBody = response.body();
            result = responseBody.string();
            Log.d(getTag(), "getJsonString: " + result);



        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Same flow as parseResponseRetryA, used by queryTaxTableInit. The Gson is built only after
     * the checks, and the replay logs "3" or "3-" to show which branch ran.
     */
    public T parseResponseAuth(Response response, Class<T> entityClass) {
        String jsonString = readBody(response);
        if(jsonString == null) return null;

        if(jsonString.contains("没有对应权限")){
            Log.d("opop","1");
            if(appContext != null && needRefresh){
                Log.d("opop","2");
                // Cleared first, so only one refresh runs until a login-style call sets the flag
                // again.
                needRefresh = false;
                Map params= new HashMap<>();
                params.put("enterpriseId",UserPrefs.getEnterpriseId(appContext));
                params.put("userId",UserPrefs.getUserId(appContext));
                postJsonWithCallbackToken(appContext, UserPrefs.getToken(appContext),params, USER_MANAGER_URL_2 + "/login/flashToken", new ResponseCallback() {
                    @Override
                    public void onResponse2(Response refreshResponse)  {
                        HttpUtils<RefreshToken_> httpUtils = new HttpUtils<>();
                        RefreshToken_ data = httpUtils.parseResponseRetryC(refreshResponse,RefreshToken_.class);
                        if(data != null && data.getCode() == 0) {
                            // Stores the new token before either replay branch runs.
                            UserPrefs.setToken(getContext(), data.getData().getToken());

                            // loginType 1 replays lastParams and 2 replays lastToken. Other values
                            // only keep the new token.
                            if(getLoginType() == 1) {
                                Log.d("opop","3");
                                // 现在token刷新完成了，那么再次发送请求
                                postJsonMap(getContext(), getLastParams(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }else if(getLoginType() == 2){
                                Log.d("opop","3-");
                                postRawBody(getContext(), getLastToken(), getLastUrl(), getLastMediaType(), getLastCallback());
                            }

                        }

                    }
                });
            }
        }
        else if(jsonString.contains("重新登录")){
            // The condition above matches "重新登录" alone, so it catches any reply containing that
            // text, including "请重新登录".
            Log.d("frqLogin","0");
            String msg = "refreshLogin";
            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean(msg);
            EventBus.getDefault().post(eventBusRefreshBean);
        }
        Log.d("frqTian",jsonString + " ");


        Gson gson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .create();

        try {
            logLong(TAG, entityClass.getSimpleName() + "====" + jsonString);
            // Returns null for an empty body or for a parse error.
            T remitBean = gson.fromJson(jsonString, entityClass);
            if (remitBean != null) {
                return remitBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            logLong(TAG, "getGsonClass: " + e.getMessage());
        }
        return null;
    }
    /**
     * Keys and values go through toStringMap, then into a url-encoded FormBody in map iteration
     * order. No token header is sent, and if this call creates the client it uses default
     * settings.
     */
    public static void postMultipartForm(Map<?, ?> paramMap, String url, Callback callback) {
        Map<String, String> params = toStringMap(paramMap);
        if (client == null) {
            client = new OkHttpClient();
        }
        final FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBody.add(entry.getKey(), entry.getValue());
        }
        RequestBody body = formBody.build();

        // The explicit Content-Type header goes out next to the FormBody's own content type. The
        // requestId comes from a fresh UserPrefs.randomString(20) call.
        Request request = new Request.Builder().url(url)
                .post(body)
                .addHeader("Content-Type", FORM_DATA_MEDIA_TYPE)
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Url-encoded form post with no token header. A null paramMap fails inside toStringMap.
     */
    public static void postForm(Map<?, ?> paramMap, String url, Callback callback) {
        Map<String, String> params = toStringMap(paramMap);
        if (client == null) {
            client = new OkHttpClient();
        }
        final FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBody.add(entry.getKey(), entry.getValue());
        }
        RequestBody body = formBody.build();

        // Header order here does not affect what is sent.
        Request request = new Request.Builder().url(url)
                .post(body)
                .addHeader("Content-Type", FORM_MEDIA_TYPE)
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Sends a GET to url exactly as given, with the saved token and a requestId. If this call
     * creates the client, the 60-second connect, read and write timeouts then apply to every later
     * request.
     */
    public static void getWithToken(Context context, Map<?, ?> params, String url, String mediaType, Callback callback) {
        logLong(TAG,"url:"+url);
        if (client == null) {
            clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            client = clientBuilder.build();
        }

        Request request = new Request.Builder()
                .url(url)

                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .get()
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Sends a JSON object built from params with the saved token. It is not recorded, and after
     * enqueueing it clears needRefresh, so the replay it performs during a token refresh cannot
     * start another refresh.
     */
    public static void postJsonMap(Context context, Map<String, String> params, String url, String mediaType, Callback callback) {
        logLong(TAG,"url:"+url);
        if (client == null) {
            clientBuilder = new OkHttpClient.Builder();
            client = clientBuilder.build();
        }


        // Every value is put as a string, so {pageNum=1} is sent as {"pageNum":"1"}. Android's
        // JSONObject.put with a null value removes the key, so null entries are dropped from the
        // body.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();

        while(iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();

            try {
                //添加到json中
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //将json对象转换为json字符串
        String start_body = jsonObject.toString();
        Log.d(TAG, "start_body: " + start_body);



        // The string is encoded with the charset in mediaType, which is utf-8 for JSON_MEDIA_TYPE.
        RequestBody body = RequestBody.create(MediaType.parse(mediaType), start_body);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();
        client.newCall(request).enqueue(callback);
        // Cleared only after enqueue. Because the call is asynchronous, the flag is already false
        // by the time the reply is parsed.
        needRefresh = false;
    }

    /**
     * Does what parseResponseAuth does, but for a string already read, and it matches the full
     * "请重新登录" text. jsonString must be non-null, because contains is called on it before the try.
     */
    public T parseJsonAuth(String jsonString, Class<T> entityClass) {

            if(jsonString.contains("没有对应权限")){
                Log.d("opop","1");
                if(appContext != null && needRefresh){
                    Log.d("opop","2");
                    // Shares the refresh gate with every other parse method.
                    needRefresh = false;
                    Map params= new HashMap<>();
                    params.put("enterpriseId",UserPrefs.getEnterpriseId(appContext));
                    params.put("userId",UserPrefs.getUserId(appContext));
                    postJsonWithCallbackToken(appContext, UserPrefs.getToken(appContext),params, USER_MANAGER_URL_2 + "/login/flashToken", new ResponseCallback() {
                        @Override
                        public void onResponse2(Response refreshResponse)  {
                            HttpUtils<RefreshToken_> httpUtils = new HttpUtils<>();
                            RefreshToken_ data = httpUtils.parseResponseRetryC(refreshResponse,RefreshToken_.class);
                            if(data != null && data.getCode() == 0) {
                                // A new token is stored only when code is 0.
                                UserPrefs.setToken(getContext(), data.getData().getToken());

                                Log.d("opop","3");

                                // The replay resends the last recorded request, whether or not it
                                // produced jsonString.
                                if(getLoginType() == 1) {
                                    // 现在token刷新完成了，那么再次发送请求
                                    postJsonMap(getContext(), getLastParams(), getLastUrl(), getLastMediaType(), getLastCallback());
                                }else if(getLoginType() == 2){
                                    postRawBody(getContext(), getLastToken(), getLastUrl(), getLastMediaType(), getLastCallback());
                                }

                            }

                        }
                    });
                }
            }
            else if(jsonString.contains("请重新登录")){
                Log.d("frqLogin","0");
                String msg = "refreshLogin";
                EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean(msg);
                EventBus.getDefault().post(eventBusRefreshBean);
            }
            // The body is logged before parsing, whichever branch ran.
            Log.d("frqReponseAAA",jsonString);
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .create();
            logLong(TAG, entityClass.getSimpleName() + "====" + jsonString);
            // Returns null for an empty string or for a parse error.
            T remitBean = gson.fromJson(jsonString, entityClass);
            if (remitBean != null) {
                return remitBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            logLong(TAG, "getGsonClass: " + e.getMessage());
        }
        return null;
    }
    /**
     * Url-encoded form post with the saved token. A null params map gives an empty form body
     * instead of failing.
     */
    public static void postFormWithToken(Context context, Map<String, String> params, String url, Callback callback) {
        Log.d(TAG,"url:"+url);
        if (client == null) {
            client = new OkHttpClient();
        }
        final FormBody.Builder formBody = new FormBody.Builder();
        if(params != null){
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBody.add(entry.getKey(), entry.getValue());
            }
        }

        RequestBody body = formBody.build();

        Request request = new Request.Builder().url(url)
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }
    /**
     * Replay path for loginType 2, and also usable directly. It sends rawJsonData as the body with
     * the saved token, is not recorded, and clears needRefresh after enqueueing so its own reply
     * cannot start another refresh.
     */
    public static void postRawBody(Context context,  String rawJsonData, String url, String mediaType, Callback callback) {

        logLong(TAG,"url:"+url);
        if (client == null) {
            clientBuilder = new OkHttpClient.Builder();
            client = clientBuilder.build();
        }


        logLong(TAG, "start_body: " + rawJsonData);



        // The body is taken as is, and the string is encoded with mediaType's charset.
        RequestBody body = RequestBody.create(MediaType.parse(mediaType), rawJsonData);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();
        client.newCall(request).enqueue(callback);
        needRefresh = false;
    }

    /**
     * Multipart upload of one file with billType, enterpriseId and userId parts from prefs. A null
     * context makes it return without sending and without calling the callback.
     */
    public static void uploadImage(Context context,String url_,File file,String type,Callback callback) {
        if(context == null){
            Log.d(TAG,"upLoadImage context is null");
            return;
        }

        if (client == null) {
            client = new OkHttpClient();
        }
        Log.d(TAG,"upLoadImage: "+url_);

        // The file part is always labelled image/png, and its filename is the file's own name.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) // 设置为表单数据类型
                .addFormDataPart("billType", type)
                .addFormDataPart("enterpriseId", UserPrefs.getEnterpriseId(context))
                .addFormDataPart("userId", UserPrefs.getUserId(context))
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/png")))
                .build();

        Request request = new Request.Builder()
                .url(url_) // 请求的URL
                .post(body)
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();

        client.newCall(request).enqueue(callback);
    }


    /**
     * The main recorded sender. It saves context, url, media type, params and callback before
     * sending, so that a later permission error can refresh the token and resend the same request
     * through postJsonMap.
     */
    public static void postJsonLogin(Context context, Map<?, ?> paramMap, String url, String mediaType, Callback callback) {
        Map<String, String> params = toStringMap(paramMap);

        logLong(TAG,"url:"+url);

        // These assignments must stay ahead of the enqueue so the record is complete before any
        // reply can be parsed. If two recorded calls overlap, the later call's values win.
        appContext = context;
        lastUrl = url;
        lastMediaType = mediaType;
        // toStringMap has already produced a new map, and copying it into lastParams keeps the
        // replay independent of the caller's map.
        lastParams.clear();
        lastParams.putAll(params);
        lastCallback = callback;
        // Allows exactly one refresh for whatever reply is parsed next with a permission error.
        needRefresh = true;

        Log.d("opop","----111");
        loginType = 1;




        if (client == null) {
            clientBuilder = new OkHttpClient.Builder();
            client = clientBuilder.build();
        }


        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();

        while(iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();

            try {
                //添加到json中
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //将json对象转换为json字符串
        String start_body = jsonObject.toString();
        Log.d(TAG, "start_body: " + start_body);



        // The body's own type comes from mediaType. The request also gets an explicit JSON
        // Content-Type header, whatever mediaType is.
        RequestBody body = RequestBody.create(MediaType.parse(mediaType), start_body);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("Content-Type", JSON_MEDIA_TYPE)
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();
        // Logs the result of a separate randomString(20) call, not the value read back from the
        // request header.
        Log.d("frqrequestId",UserPrefs.randomString(20));
        client.newCall(request).enqueue(callback);

    }

    /**
     * Multipart upload of several files under one field name, plus text parts from params. It
     * sends the saved token but no requestId header, and params must be non-null.
     */
    public static void uploadTableImages(Context context, Map<String, String> params, String url_, String listFieldName, List<String> imagePathList, Callback callback) {

        Log.d(TAG,"upLoadTableImg: "+url_);

        if (client == null) {
            client = new OkHttpClient();
        }
        // 创建MultipartBody.Builder对象来构建文件上传的请求体
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 将文件路径列表添加到请求体中
        for (int i = 0; i < imagePathList.size(); i++) {
            // Sends the content of the file at each path as the part body, and every part is
            // named "aa".
            builder.addFormDataPart(listFieldName, "aa",  RequestBody.create(new File(imagePathList.get(i)),MediaType.parse("*/*")));
        }

        // 将其他参数添加到请求体中
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Text parts are added after all the file parts, in map iteration order.
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        // 构建请求
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url_) // 请求的URL
                .addHeader("token", UserPrefs.getToken(context))
                .post(requestBody)
                .build();

        // 发起请求
        client.newCall(request).enqueue(callback);
    }
    /**
     * Fetches the employee list for the current month, with an empty departmentId and name and
     * pageSize fixed at "1000". It goes through postJsonLogin, so it can be replayed after a token
     * refresh.
     */
    public void queryEmployeesPaged(Context context, int pageNum, int pageSize, RosterCallback rosterCallback) {
        Map<String,String> params = new HashMap<>();
        params.put("pageNum",""+pageNum);
        params.put("pageSize","1000");
        params.put("departmentId","");
        params.put("month",DateUtils.getCurrentYearMonth());
        params.put("name","");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        params.put("userId", UserPrefs.getUserId(context));
        // Callbacks run on OkHttp's thread. On a network failure it only logs, and rosterCallback
        // is not called.
        postJsonLogin(context,params, USER_MANAGER_URL + "/employee/getEnterpriseEmployeeCheckers", JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getTag(), "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                // This reply skips the refresh checks: it is read here and parsed with a plain
                // Gson that has no IntegerTypeAdapter. A failed read gives null, Gson returns
                // null, and neither callback nor toast runs.
                String jsonStr = getJsonString(response);
                Gson gson = new Gson();
                Roster_ data = gson.fromJson(jsonStr, Roster_.class);
                // Code 0 goes to onRoster. Any other code shows the server's msg as a toast
                // instead.
                if(data != null && data.getCode() == 0){
                    rosterCallback.onRoster(data);
                }else if(data != null){
                    DialogUtils.showShortToast(context,data.getMsg());
                }
            }
        });
    }
    /**
     * Sends JSON with an explicit token, without recording the call and without touching
     * needRefresh. If this call creates the shared client, RetryInterceptor(5) is added to it and
     * stays on every later request.
     */
    public static void postJsonWithAuth(Context context,String token, Map<?, ?> paramMap, String url, String mediaType, Callback callback) {
        Map<String, String> params = toStringMap(paramMap);

        logLong(TAG,"url:"+url);

        if (client == null) {
            clientBuilder = new OkHttpClient.Builder()

                    .addInterceptor(new RetryInterceptor(5));
            client = clientBuilder.build();
        }


        // Values are put as strings, and null values are dropped by JSONObject.put.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();

        while(iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();

            try {
                //添加到json中
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //将json对象转换为json字符串
        String start_body = jsonObject.toString();
        Log.d(TAG, "start_body: " + start_body);



        // A null token would fail when the header is added on the next line.
        RequestBody body = RequestBody.create(MediaType.parse(mediaType), start_body);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", token)
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();
        client.newCall(request).enqueue(callback);

    }
    /**
     * 用已保存的token发送json请求；与postJsonLogin不同，不记录以便刷新token后重发
     */
    public static void postJsonWithAuth(Context context, Map<?, ?> params, String url, String mediaType, Callback callback) {
        postJsonWithAuth(context, UserPrefs.getToken(context), params, url, mediaType, callback);
    }

    /**
     * 请求参数转为字符串键值，键和值都按 String.valueOf 转换，null值保持null；paramMap不可为null
     */
    public static Map<String, String> toStringMap(Map<?, ?> paramMap) {
        // Keys that differ only in type collapse into one entry, for example Integer 1 and "1"
        // both become "1", and the one seen last in iteration wins.
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<?, ?> entry : paramMap.entrySet()) {
            Object value = entry.getValue();
            params.put(String.valueOf(entry.getKey()), value == null ? null : String.valueOf(value));
        }
        return params;
    }

    public interface RosterCallback {
        void onRoster(Roster_ data);
    }

    /**
     * Recorded sender for a raw JSON body. The token parameter is the body text, and the token
     * header still comes from saved prefs. It leaves lastParams untouched, so loginType 2 replays
     * through postRawBody with this body.
     */
    public static void postLoginToken(Context context, String token, String url, String mediaType, Callback callback) {

        logLong(TAG,"url:"+url);
        // Recording happens before the send, as in postJsonLogin, and sets loginType 2 and
        // needRefresh.
        appContext = context;
        lastToken = token;

        lastUrl = url;
        lastMediaType = mediaType;

        lastCallback = callback;
        needRefresh = true;
        loginType = 2;

        Log.d("opop","----222");

        if (client == null) {
            clientBuilder = new OkHttpClient.Builder();
            client = clientBuilder.build();
        }
        logLong(TAG, "start_body: " + token);



        // The raw string is encoded with mediaType's charset.
        RequestBody body = RequestBody.create(MediaType.parse(mediaType), token);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();
        client.newCall(request).enqueue(callback);

    }
    /**
     * Renders only the first page of a PDF into a white-backed ARGB_8888 bitmap and returns a list
     * with that one bitmap. Any exception, for example a missing file or a page of zero size, is
     * printed and the list is returned empty.
     */
    public static ArrayList<Bitmap> renderPdfToBitmaps(Context context, File file) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));

            renderer.getPageCount();

            // 只渲染第一页
            for (int i = 0; i < 1; i++) {

                PdfRenderer.Page page = renderer.openPage(i);

                // The scale is densityDpi / 72 in integer division. At 440 dpi the factor is 6, so
                // a 595 by 842 point page becomes 3570 by 5052 pixels. Below 72 dpi the factor is
                // 0, createBitmap throws, and the list stays empty.
                int width = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                int height = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Filled with white first, because render draws the page over the bitmap's
                // existing pixels and transparent areas would otherwise stay clear.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);

                // The destination rectangle covers the whole bitmap, so the page is stretched to
                // exactly width by height.
                page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                bitmaps.add(bitmap);

                // The page must be closed before another page can be opened or the renderer
                // closed.
                page.close();
            }

            renderer.close();
        }  catch (Exception e) {
            e.printStackTrace();
        }

        return bitmaps;
    }

    /**
     * Same multipart upload as uploadImage, except that the file at imagePath is sent through
     * createProgressBody so that listener sees byte progress. A null context returns without
     * sending.
     */
    public static void uploadImageWithProgress(Context context,String url_,File file,String imagePath,String type, UploadRequests.ProgressListener listener,Callback callback) {
        if(context == null){
            Log.d(TAG,"upLoadImage context is null");
            return;
        }

        if (client == null) {
            client = new OkHttpClient();

        }
        File imageFile = new File(imagePath);
        Log.d(TAG,"upLoadImage: "+url_);
        // The file part is labelled image/png and named after the imagePath file.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) // 设置为表单数据类型
                .addFormDataPart("billType", type)
                .addFormDataPart("enterpriseId", UserPrefs.getEnterpriseId(context))
                .addFormDataPart("userId", UserPrefs.getUserId(context))
                .addFormDataPart("file", imageFile.getName(), createProgressBody(MediaType.parse("image/png"),imageFile,listener))
                .build();

        Request request = new Request.Builder()
                .url(url_) // 请求的URL
                .post(body)

                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();
        client.newCall(request).enqueue(callback);
    }



    /**
     * Encodes as JPEG at quality 100. Closing a ByteArrayOutputStream has no effect, so
     * toByteArray still returns the full bytes.
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputStream.toByteArray();
    }
    /**
     * Streams the file in chunks of up to 2048 bytes and reports progress after each chunk. When
     * every read returns 2048 bytes, a 5000-byte file gives calls with remaining values 2952, 904
     * and 0, and the done flag is true only on the last call.
     */
    public static RequestBody createProgressBody(MediaType mediaType, final File file,final UploadRequests.ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // 返回文件长度
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source = Okio.source(file);
                    Buffer buffer = new Buffer();
                    long fileLength = contentLength();
                    long uploaded = 0;

                    long read;
                    // Each read moves up to 2048 bytes into the buffer, and write then drains
                    // exactly that many bytes into the sink.
                    while ((read = source.read(buffer, 2048)) != -1) {
                        sink.write(buffer, read);
                        uploaded += read;
                        // 将总字节数和剩余字节数传给监听器
                        listener.onProgress(contentLength(), fileLength - uploaded, uploaded == fileLength);
                    }
                } catch (Exception e) {
                    // Exceptions are printed and not rethrown, so writeTo returns normally.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Multipart upload of a single "file" part followed by the params as text parts, sent with the
     * saved token and a requestId. params must be non-null.
     */
    public static void uploadFile(Context context, Map<String, String> params, String url_, File file, Callback callback) {
        Log.d(TAG,"upLoadTableImg: "+url_);

        if (client == null) {
            client = new OkHttpClient();
        }
        // 创建MultipartBody.Builder对象来构建文件上传的请求体
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 将文件添加到请求体中
        builder.addFormDataPart("file", file.getName(),  RequestBody.create(file,MediaType.parse("*/*")));


        // 将其他参数添加到请求体中
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        // 构建请求
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url_) // 请求的URL

                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .post(requestBody)
                .build();

        // 发起请求
        client.newCall(request).enqueue(callback);
    }

    /**
     * Adds one part per file under listFieldName, each keeping its own filename. An empty list
     * sends only the text parts.
     */
    public static void uploadFiles(Context context, Map<String, String> params, String url_, String listFieldName, List<File> fileList, Callback callback) {
        Log.d(TAG,"upLoadTableImg: "+url_);

        if (client == null) {
            client = new OkHttpClient();
        }
        //params 除文件外的参数
        // 创建MultipartBody.Builder对象来构建文件上传的请求体
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 将文件列表添加到请求体中
        for (int i = 0; i < fileList.size(); i++) {
            File file_ = fileList.get(i);

            builder.addFormDataPart(listFieldName,file_.getName(), RequestBody.create(file_, MediaType.parse("*/*")));
        }

        // 将其他参数添加到请求体中
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Text parts are added after all the files.
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        // 构建请求
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url_) // 请求的URL
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .post(requestBody)
                .build();

        // 发起请求
        client.newCall(request).enqueue(callback);
    }


    /**
     * Multipart upload of one file with a userId part, sent with the saved token and a requestId.
     */
    public static void uploadUserFile(Context context, String url_, File file,String userId, Callback callback) {

        if (client == null) {
            client = new OkHttpClient();
        }

        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) // 设置为表单数据类型
                .addFormDataPart("userId", userId)
                .addFormDataPart("file", file.getName(), RequestBody.create(file,MediaType.parse("*/*")))
                .build();

        Request request = new Request.Builder()
                .url(url_) // 请求的URL
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .post(body)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Multipart upload of one file with userId and enterpriseId parts, both passed in rather than
     * read from prefs.
     */
    public static void uploadCunPic(Context context, String url_, File file,String userId,String enterpriseId, Callback callback) {

        if (client == null) {
            client = new OkHttpClient();
        }
        Log.d(TAG,"upLoadOneCunPic: "+url_);

        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) // 设置为表单数据类型
                .addFormDataPart("userId", userId)
                .addFormDataPart("enterpriseId",enterpriseId)
                .addFormDataPart("file", file.getName(), RequestBody.create(file,MediaType.parse("*/*")))
                .build();

        Request request = new Request.Builder()
                .url(url_) // 请求的URL
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .post(body)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Same as uploadCunPic, with an extra "flag" part that comes before enterpriseId.
     */
    public static void uploadCunPicWithFlag(Context context, String url_,String flag, File file, String userId, String enterpriseId, Callback callback) {

        if (client == null) {
            client = new OkHttpClient();
        }
        Log.d(TAG,"upLoadOneCunPic: "+url_);

        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) // 设置为表单数据类型
                .addFormDataPart("userId", userId)
                .addFormDataPart("flag", flag)
                .addFormDataPart("enterpriseId",enterpriseId)
                .addFormDataPart("file", file.getName(), RequestBody.create(file,MediaType.parse("*/*")))
                .build();

        Request request = new Request.Builder()
                .url(url_) // 请求的URL
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .post(body)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Posts a body the caller has already built, with the saved token. It is not recorded for
     * replay, and network failures are only logged.
     */
    public static void postBody(Context context, RequestBody params, String url, ResponseCallback responseCallback) {
        postRequestBody(context, params, url, JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // 处理请求失败的逻辑
                handleFailure(call, e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // 处理请求成功的逻辑
                responseCallback.onResponse2(response);
            }
        });
    }
    /**
     * Sends body as given, so its own content type decides the Content-Type that goes out. Adds
     * the saved token and a requestId.
     */
    public static void postRequestBody(Context context, RequestBody body, String url, String mediaType, Callback callback) {
        logLong(TAG,"url:"+url);
        if (client == null) {
            clientBuilder = new OkHttpClient.Builder();
            client = clientBuilder.build();
        }

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("requestId", UserPrefs.randomString(20))
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Asks whether the report tables were initialised. The call goes through postJson, so it is
     * recorded for replay, and the reply goes through parseResponseAuth with its refresh checks.
     * taxTableCallback runs only when both the bean and its data are non-null, and nothing is
     * reported otherwise.
     */
    public void queryTaxTableInit(Context context,TaxTableCallback taxTableCallback) {
        Map<String,String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(context));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        postJson(context,params,MANAGER_URL_2 + "/report-pastdetails/reportInitQuery", new ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                // A separate typed instance is needed because T is fixed per instance.
                HttpUtils<IsCreateTaxTableData> httpUtils = new HttpUtils<>();
                IsCreateTaxTableData data = httpUtils.parseResponseAuth(response,IsCreateTaxTableData.class);
                if(data != null && data.getData() != null){
                    taxTableCallback.onTaxTable(data);
                }
            }
        });
    }
    /**
     * Same request and reply handling as queryEmployeesPaged: recorded, fixed page size, plain
     * Gson, and a toast on a non-zero code.
     */
    public void queryEmployees(Context context, int pageNum, int pageSize, RosterCallback rosterCallback) {
        Map<String,String> params = new HashMap<>();
        params.put("pageNum",""+pageNum);
        params.put("pageSize","1000");
        params.put("departmentId","");
        params.put("month",DateUtils.getCurrentYearMonth());
        params.put("name","");
        params.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        params.put("userId", UserPrefs.getUserId(context));
        postJsonLogin(context,params, USER_MANAGER_URL + "/employee/getEnterpriseEmployeeCheckers", JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getTag(), "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                // The body is consumed here, and a failed read ends in null and no callback.
                String jsonStr = getJsonString(response);
                Gson gson = new Gson();
                Roster_ data = gson.fromJson(jsonStr, Roster_.class);
                if(data != null && data.getCode() == 0){
                    rosterCallback.onRoster(data);
                }else if(data != null){
                    DialogUtils.showShortToast(context,data.getMsg());
                }

            }
        });
    }
    /**
     * Fetches the current enterprise's details through postJsonLogin, so it is recorded. The reply
     * goes through parseResponseRetryC, so a permission error can trigger the token refresh.
     */
    public void queryCompanyInfo(Context context, CompanyCallback companyCallback) {


        Map<String,String> params= new HashMap<>();

        params.put("userId", UserPrefs.getUserId(context));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        postJsonLogin(context,params, USER_MANAGER_URL + "/enterprise-service/queryEnterpriseInfoForUser", JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(getTag(), "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                HttpUtils<QueryMyCompanyInfo> httpUtils = new HttpUtils<>();
                // companyCallback runs only on code 0. Failures and other codes are silent apart
                // from logs.
                QueryMyCompanyInfo data = httpUtils.parseResponseRetryC(response,QueryMyCompanyInfo.class);
                if(data != null && data.getCode() == 0){
                    companyCallback.onCompanyInfo(data.getData());
                }

            }
        });
    }

    /**
     * Receives the whole IsCreateTaxTableData bean, not only its data.
     */
    public interface TaxTableCallback {
        void onTaxTable(IsCreateTaxTableData data);
    }
    /**
     * Receives only the data part of QueryMyCompanyInfo.
     */
    public interface CompanyCallback {
        void onCompanyInfo(CompanyDetailInfo_ data);
    }

    // 空字符串按null处理，其余按整数解析
    public class IntegerTypeAdapter extends TypeAdapter<Number> {

        /**
         * Because the adapter is a non-static inner class, it can only be created with an
         * HttpUtils instance, as the instance parse methods do.
         */
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            // Writes the number unchanged, and a null value is written as JSON null.
            out.value(value);
        }

        /**
         * nextString accepts both JSON numbers and strings, so 12 and "12" both give 12. An empty
         * string or JSON null gives null, and Gson then leaves a primitive int field at 0.
         * Booleans or objects make nextString throw, which Gson reports as a syntax error, and the
         * parse methods turn that into null.
         */
        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            try {
                String nextString = in.nextString();
                if ("".equals(nextString)) {
                    return null;
                }
                // Only whole numbers in int range parse. 12.5 or "3000000000" throw
                // NumberFormatException, which is rethrown as JsonSyntaxException and fails the
                // whole parse.
                return Integer.parseInt(nextString);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

    }

}
