// Stand-in for MVPArms 1.x RequestIntercept: OkHttp interceptor that runs the GlobeHttpHandler and logs.
package com.jess.arms.http;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

@Singleton
public class RequestIntercept implements Interceptor {
    private final GlobeHttpHandler mHandler;

    @Inject
    public RequestIntercept(GlobeHttpHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = mHandler.onHttpRequestBefore(chain, chain.request());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Timber.tag("Request").d("%s %s -> %d (%d ms)", request.method(), request.url(), response.code(),
                (System.nanoTime() - start) / 1000000);
        return mHandler.onHttpResultResponse(chain, response);
    }
}
