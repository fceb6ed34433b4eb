/*
 * Dagger members injector for ApprovalOpinionsActivity that sets only its presenter. It delegates
 * to the shared base-activity helper with the stored ProcessPresenter provider, and injectMembers,
 * the framework entry point, simply calls injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApprovalOpinionsActivity_MembersInjector implements MembersInjector<ApprovalOpinionsActivity> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(ApprovalOpinionsActivity approvalOpinionsActivity) {
        injectActivity(approvalOpinionsActivity);
    }

    public ApprovalOpinionsActivity_MembersInjector(Provider<ProcessPresenter> provider) {
        // The assert is evaluated only when assertions are enabled at runtime.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<ApprovalOpinionsActivity> create(Provider<ProcessPresenter> provider) {
        return new ApprovalOpinionsActivity_MembersInjector(provider);
    }

    public void injectActivity(ApprovalOpinionsActivity approvalOpinionsActivity) {
        // A null target is rejected with a NullPointerException instead of being passed to the
        // helper.
        if (approvalOpinionsActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(approvalOpinionsActivity, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
