/*
 * Dagger members injector for EditProcessActivity. Its only job is setting the presenter:
 * injectMembers calls injectActivity, which passes the activity and the stored ProcessPresenter
 * provider to the shared base-activity helper.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditProcessActivity_MembersInjector implements MembersInjector<EditProcessActivity> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(EditProcessActivity editProcessActivity) {
        injectActivity(editProcessActivity);
    }

    public EditProcessActivity_MembersInjector(Provider<ProcessPresenter> provider) {
        // The assert fires only if assertions are enabled; otherwise a null provider is kept.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<EditProcessActivity> create(Provider<ProcessPresenter> provider) {
        return new EditProcessActivity_MembersInjector(provider);
    }

    public void injectActivity(EditProcessActivity editProcessActivity) {
        // A null target leads to a NullPointerException here, so the helper is never called with
        // null.
        if (editProcessActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(editProcessActivity, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
