/*
 * Dagger members injector for CustomFormActivity that injects only the presenter. The framework
 * calls injectMembers, which forwards to injectActivity, and that hands the stored
 * ProcessPresenter provider to the shared base-activity helper.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomFormActivity_MembersInjector implements MembersInjector<CustomFormActivity> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(CustomFormActivity customFormActivity) {
        injectActivity(customFormActivity);
    }

    public CustomFormActivity_MembersInjector(Provider<ProcessPresenter> provider) {
        // Evaluated only when the runtime enables assertions.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<CustomFormActivity> create(Provider<ProcessPresenter> provider) {
        return new CustomFormActivity_MembersInjector(provider);
    }

    public void injectActivity(CustomFormActivity customFormActivity) {
        // A null activity throws a NullPointerException before any injection is attempted.
        if (customFormActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(customFormActivity, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
