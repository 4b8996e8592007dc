/*
 * Declares callback-style contracts for issuing network requests as RxJava Observables. A factory
 * builds the request and reports back through its paired callback, which also receives the same
 * context, params, url and method when a request starts.
 */
package app.net;

import android.content.Context;

import io.reactivex.Observable;

import java.util.Map;

public interface PaymentApi {
    // Creates a request that reports to a RequestCallback
    interface RequestFactory {
        Observable<Object> createRequest(Context context, Map<Object, Object> params, String url, Class aClass, String method,RequestCallback requestCallback);
    }

    /**
     * Receives the start of a request made with a result class, its result object and any message
     * to show.
     */
    interface RequestCallback {
        void startRequest(Context context, Map<Object, Object> params, String url, Class aClass, String method);
        void onResult(Object object);
        void showMessage(String message);
    }

    // Creates a request without a result class that reports to a SimpleRequestCallback
    interface SimpleRequestFactory{
        Observable<Object> createSimpleRequest(Context context, Map<Object, Object> params, String url, String method,SimpleRequestCallback simpleRequestCallback);
    }

    /**
     * Same as RequestCallback, but startRequest gets no result class.
     */
    interface SimpleRequestCallback{
        void startRequest(Context context, Map<Object, Object> params, String url,String method);
        void onResult(Object object);
        void showMessage(String message);
    }


    /**
     * Extends ResultCallback with a message hook and a second result hook that carries an object;
     * onError is inherited unchanged.
     */
    interface ResultListener extends ResultCallback{
        void showMessage(String message);

        @Override
        void onSuccess();
        void onResult2(Object object);

        @Override
        void onComplete();
    }
}
