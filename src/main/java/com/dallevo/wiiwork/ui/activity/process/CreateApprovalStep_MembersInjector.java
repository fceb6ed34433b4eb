/*
 * Dagger members injector for CreateApprovalStep. injectMembers delegates to injectStep, which
 * passes the target and the stored ProcessPresenter provider to the shared base-activity helper
 * that sets its presenter.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreateApprovalStep_MembersInjector implements MembersInjector<CreateApprovalStep> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(CreateApprovalStep createApprovalStep) {
        injectStep(createApprovalStep);
    }

    public CreateApprovalStep_MembersInjector(Provider<ProcessPresenter> provider) {
        // Checked only when assertions are enabled; otherwise a null provider is accepted.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<CreateApprovalStep> create(Provider<ProcessPresenter> provider) {
        return new CreateApprovalStep_MembersInjector(provider);
    }

    public void injectStep(CreateApprovalStep createApprovalStep) {
        // Null targets are refused with a NullPointerException, so the helper never receives null.
        if (createApprovalStep != null) {
            BaseActivity_MembersInjector.injectMPresenter(createApprovalStep, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
