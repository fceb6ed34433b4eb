// Stand-in for MVPArms 1.x BaseFragment: root view, view binding, injection, event bus and presenter lifecycle.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import org.simple.eventbus.EventBus;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();
    @Inject
    protected P mPresenter;
    protected BaseApplication mApplication;
    protected View mRootView;
    private Unbinder mUnbinder;
    private final BehaviorSubject<Integer> mLifecycle = BehaviorSubject.create();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = initView();
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mApplication = (BaseApplication) getActivity().getApplication();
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
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifecycle.onNext(BaseActivity.DESTROY);
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
