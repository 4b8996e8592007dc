/*
 * Connects a view listener to WorkInfoFetcher. startRequest hands the call to the fetcher with
 * this presenter as callback. Results and messages come back through onResult and showMessage to
 * the view until detach clears both references.
 */
package presenter.bridge;

import android.content.Context;

import app.net.PaymentApi;
import app.net.request.WorkInfoFetcher;

import java.util.Map;

public class FormPresenter implements PaymentApi.SimpleRequestCallback {
    public PaymentApi.ResultListener view;
    public WorkInfoFetcher model;

    public FormPresenter(PaymentApi.ResultListener view) {
        this.view = view;
        model = new WorkInfoFetcher();
    }

    @Override
    public void startRequest(Context context, Map<Object, Object> params, String url, String method) {
        model.createSimpleRequest(context,params,url,method,this);
    }

    @Override
    public void onResult(Object obj) {
        // As in NetPresenter, a result that arrives after detach is dropped.
        if (view != null) {
            view.onResult2(obj);
        }
    }

    @Override
    public void showMessage(String message) {
        if (view != null) {
            view.showMessage(message);
        }
    }

    /**
     * After this runs, the model is null, so startRequest must not be called again.
     */
    public void detach() {
        if (view != null) {
            view = null;
        }
        if (model != null) {
            model = null;
        }
    }

}
