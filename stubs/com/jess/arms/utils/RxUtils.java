// Stand-in for MVPArms 1.x RxUtils: ends a request chain when its screen is destroyed.
package com.jess.arms.utils;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.BaseView;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;

public class RxUtils {

    private RxUtils() {
    }

    /** Unsubscribes when the view's activity or fragment is destroyed; other views pass through. */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(BaseView view) {
        if (view instanceof BaseActivity) {
            return RxLifecycle.bindUntilEvent(((BaseActivity) view).lifecycle(), BaseActivity.DESTROY);
        }
        if (view instanceof BaseFragment) {
            return RxLifecycle.bindUntilEvent(((BaseFragment) view).lifecycle(), BaseActivity.DESTROY);
        }
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable;
            }
        };
    }
}
