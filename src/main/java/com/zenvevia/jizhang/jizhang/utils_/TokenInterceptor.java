/*
 * OkHttp interceptor that copies each outgoing request, sets its "token" header to the value
 * UserPrefs returns for the stored context, and passes the copy down the chain.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.Log;

import app.util.UserPrefs;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    public Context context;

    public TokenInterceptor(Context context){
        WeakReference<Context> weakReference=new WeakReference<>(context);
        this.context=weakReference.get();
        // Logs only whether a token exists, never its value.
        Log.d("jyl_", "TokenInterceptor: token " + (UserPrefs.getToken(this.context) != null ? "present" : "missing"));
    }
    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request=chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing "token" header rather than adding a second one; a null
        // token makes OkHttp throw here.
        builder.header("token", UserPrefs.getToken(context));
        Request build = builder.build();
        return chain.proceed(build);
    }
}
