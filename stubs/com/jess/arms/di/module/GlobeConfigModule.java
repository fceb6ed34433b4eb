// Stand-in for MVPArms 1.x GlobeConfigModule: the app's network settings (base URL, handler, error listener).
package com.jess.arms.di.module;

import com.jess.arms.http.GlobeHttpHandler;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

@Module
public class GlobeConfigModule {
    private final HttpUrl mApiUrl;
    private final GlobeHttpHandler mHandler;
    private final List<Interceptor> mInterceptors;
    private final ResponseErroListener mErroListener;

    private GlobeConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mHandler = builder.handler;
        this.mInterceptors = builder.interceptors;
        this.mErroListener = builder.responseErroListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    public List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    @Singleton
    @Provides
    public HttpUrl provideBaseUrl() {
        return mApiUrl;
    }

    @Singleton
    @Provides
    public GlobeHttpHandler provideGlobeHttpHandler() {
        return mHandler;
    }

    @Singleton
    @Provides
    public ResponseErroListener provideResponseErroListener() {
        return mErroListener;
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private GlobeHttpHandler handler = GlobeHttpHandler.EMPTY;
        /**
         * No method of this Builder adds to this list, so provideInterceptors always gives an
         * empty list in this stub, unlike MVPArms, whose builder has addInterceptor.
         */
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErroListener responseErroListener;

        private Builder() {
        }

        public Builder baseurl(String baseurl) {
            this.apiUrl = HttpUrl.get(baseurl);
            return this;
        }

        public Builder globeHttpHandler(GlobeHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErroListener(ResponseErroListener listener) {
            this.responseErroListener = listener;
            return this;
        }

        public GlobeConfigModule build() {
            return new GlobeConfigModule(this);
        }
    }
}
