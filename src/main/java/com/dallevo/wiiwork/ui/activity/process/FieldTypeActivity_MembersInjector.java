/*
 * Dagger members injector for FieldTypeActivity. The framework's injectMembers call goes to
 * injectActivity, which lets the shared base-activity helper set the presenter from the stored
 * ProcessPresenter provider.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FieldTypeActivity_MembersInjector implements MembersInjector<FieldTypeActivity> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(FieldTypeActivity fieldTypeActivity) {
        injectActivity(fieldTypeActivity);
    }

    public FieldTypeActivity_MembersInjector(Provider<ProcessPresenter> provider) {
        // Evaluated only with assertions enabled; otherwise null is stored unchecked.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<FieldTypeActivity> create(Provider<ProcessPresenter> provider) {
        return new FieldTypeActivity_MembersInjector(provider);
    }

    public void injectActivity(FieldTypeActivity fieldTypeActivity) {
        // A null target is refused with a NullPointerException before the helper runs.
        if (fieldTypeActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(fieldTypeActivity, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
