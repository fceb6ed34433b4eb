/*
 * Adapts a ProcessPresenter to RxJava's Action0, so that an Rx chain can hide that presenter's
 * loading view as one of its steps. Instances come only from create, because the constructor is
 * private.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

/**
 * <p>描述：隐藏控件动作类</p>
 */
final class HideLoadingViewAction implements Action0 {
    /**
     * The presenter whose hideLoadingView this action calls. It is fixed at construction and never
     * changes.
     */
    private final ProcessPresenter presenter;

    /**
     * 私有构造方法
     * @param presenter 隐藏控件动作的执行者
     */
    private HideLoadingViewAction(ProcessPresenter presenter) {
        // Stored without a null check. A null presenter fails only later, when call runs.
        this.presenter = presenter;
    }

    /**
     * <p>描述：创建HideLoadingViewAction对象</p>
     * @param presenter 隐藏控件动作的执行者
     */
    public static Action0 create(ProcessPresenter presenter) {
        return new HideLoadingViewAction(presenter);
    }

    /**
     * 具体动作
     */
    @Override
    public void call() {
        // Calls the presenter's package-private hideLoadingView, so this class must stay in the
        // presenter's package.
        presenter.hideLoadingView();
    }
}
