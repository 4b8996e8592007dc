/*
 * Sends network requests through RequestDispatcher and forwards each result and message to the
 * view listener. Every entry point, whether it takes a parameter map, a body string or files,
 * passes this presenter as the callback, so onResult and showMessage are the only return path.
 * detach clears both references; after it, later results are dropped and no request may be
 * started.
 */
package presenter.bridge;

import android.app.Activity;
import android.content.Context;

import app.net.PaymentApi;
import app.net.request.RequestDispatcher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class NetPresenter implements PaymentApi.RequestCallback {
    public PaymentApi.ResultListener view;
    public RequestDispatcher model;

    public NetPresenter(PaymentApi.ResultListener view) {
        this.view = view;
        model = new RequestDispatcher();
    }

    @Override
    public void startRequest(Context context,Map<Object, Object> params, String url, Class cls, String method) {
        // cls goes to the dispatcher unchanged, and this presenter does no parsing of its own.
        model.createRequest(context,params,url,cls,method,this);
    }

    @Override
    public void onResult(Object obj) {
        // Results that arrive after detach are dropped, because view is then null.
        if (view != null) {
            view.onResult2(obj);
        }
    }

    public void requestFromActivity(WeakReference<Activity> reference, Map<Object, Object> params, String url, Class cls, String method) {
        // The value of reference.get() is passed unchanged, so once the Activity has been
        // collected the dispatcher receives a null context.
        model.createRequest(reference.get(), params, url, cls, method, this);
    }

    public void requestWithParams(Context context, String jsonBody, String url, Class cls, String method) {
        model.requestJson(context,jsonBody,url,cls,method,this);
    }

    public void requestFromActivityWithParams(WeakReference<Activity> reference, String jsonBody, String url, Class cls, String method) {
        model.requestJson(reference.get(), jsonBody, url, cls, method, this);
    }

    public void uploadFiles(Context context,Map params, String urlPath, String fileKey, List<File> files, Class cls, String method){
        model.requestUpload(context, params, urlPath, fileKey, files, cls, method,this);
    }

    @Override
    public void showMessage(String message) {
        if (view != null) {
            view.showMessage(message);
        }
    }

    public void detach() {
        if (view != null) {
            view = null;
        }
        if (model != null) {
            model = null;
        }
    }

}
