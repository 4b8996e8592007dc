/*
 * OkHttp interceptor that re-sends the same request while the response is unsuccessful (status
 * outside 200-299) and the local count is below maxRetries. It returns the last response whether
 * or not that one succeeded. IOExceptions from proceed propagate without a retry.
 */
package app.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor{
    //最大重试次数
    public int maxRetries;
    //假如设置为3次重试的话，则最大可能请求3 + 1 = 4次（一次原请求和三次重试请求）
//重试次数
    public int retryCount = 0;
    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryCount = 0;
        System.out.println("retryNum=" + retryCount);
        Response response = chain.proceed(request);
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount++;
            // Each failed response is closed before trying again, which releases its body and
            // connection.
            response.close();
            System.out.println("retryNum=" + retryCount);
            response = chain.proceed(request);
        }
        return response;
    }
}
