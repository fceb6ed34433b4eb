// Stand-in for MVPArms 1.x BaseActivity: content view, view binding, injection, event bus and presenter lifecycle.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import org.simple.eventbus.EventBus;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    public static final int DESTROY = 1;

    protected final String TAG = this.getClass().getSimpleName();
    @Inject
    protected P mPresenter;
    protected BaseApplication mApplication;
    private Unbinder mUnbinder;
    private final BehaviorSubject<Integer> mLifecycle = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (BaseApplication) getApplication();
        EventBus.getDefault().register(this);
        setContentView(initView());
        mUnbinder = ButterKnife.bind(this);
        ComponentInject();
        initData();
    }

    /** Fills the injected members (mPresenter) before initData runs. */
    protected abstract void ComponentInject();

    protected abstract View initView();

    protected abstract void initData();

    /** Emits DESTROY when the screen is destroyed (RxUtils.bindToLifecycle). */
    public Observable<Integer> lifecycle() {
        return mLifecycle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLifecycle.onNext(DESTROY);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
