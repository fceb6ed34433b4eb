// Stand-in for rxerrorhandler 1.x RxErrorHandler: hands errors of subscriptions to one ResponseErroListener.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public class RxErrorHandler {
    private final Context mContext;
    private final ResponseErroListener mListener;

    private RxErrorHandler(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void handleError(Throwable throwable) {
        if (mListener == null) {
            return;
        }
        Exception e = throwable instanceof Exception ? (Exception) throwable : new RuntimeException(throwable);
        mListener.handleResponseError(mContext, e);
    }

    public static final class Builder {
        private Context context;
        private ResponseErroListener listener;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErroListener(ResponseErroListener listener) {
            this.listener = listener;
            return this;
        }

        public RxErrorHandler build() {
            return new RxErrorHandler(this);
        }
    }
}
