// Stand-in for rxerrorhandler 1.x ErrorHandleSubscriber: a Subscriber whose errors go to the RxErrorHandler.
package me.jessyan.rxerrorhandler.handler;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.Subscriber;

public abstract class ErrorHandleSubscriber<T> extends Subscriber<T> {
    private final RxErrorHandler mHandler;

    public ErrorHandleSubscriber(RxErrorHandler handler) {
        mHandler = handler;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (mHandler != null) {
            mHandler.handleError(e);
        }
    }
}
