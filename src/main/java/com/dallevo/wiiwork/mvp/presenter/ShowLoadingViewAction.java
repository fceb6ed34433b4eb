/*
 * Adapts a ProcessPresenter to RxJava's Action0, so that an Rx chain, for example through
 * doOnSubscribe, can make that presenter show its loading view.
 */
package com.dallevo.wiiwork.mvp.presenter;

import rx.functions.Action0;

/**
 * <p>描述：显示加载框动作类</p>
 */
final class ShowLoadingViewAction implements Action0 {
    private final ProcessPresenter presenter;

    /**
     * 私有构造方法
     *
     * @param presenter 展示加载框动作的执行者
     */
    private ShowLoadingViewAction(ProcessPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * <p>描述：创建ShowLoadingViewAction对象</p>
     * @param presenter 展示加载框动作的执行者
     */
    public static Action0 create(ProcessPresenter presenter) {
        // Each call returns a new action bound to the given presenter. A null presenter is stored
        // as is and fails only when call runs.
        return new ShowLoadingViewAction(presenter);
    }

    /**
     * 具体动作
     */
    @Override
    public void call() {
        // Calls the presenter's package-private showLoadingView, so this class must stay in the
        // presenter's package.
        presenter.showLoadingView();
    }
}
