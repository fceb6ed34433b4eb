/*
 * Dagger members injector for MyShenPiActivity. injectMembers forwards to injectActivity, which
 * sets the presenter through the shared base-activity helper using the stored ProcessPresenter
 * provider.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyShenPiActivity_MembersInjector implements MembersInjector<MyShenPiActivity> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(MyShenPiActivity myShenPiActivity) {
        injectActivity(myShenPiActivity);
    }

    public MyShenPiActivity_MembersInjector(Provider<ProcessPresenter> provider) {
        // Only checked when the runtime has assertions turned on.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<MyShenPiActivity> create(Provider<ProcessPresenter> provider) {
        // Static factory with the same effect as the constructor.
        return new MyShenPiActivity_MembersInjector(provider);
    }

    public void injectActivity(MyShenPiActivity myShenPiActivity) {
        // A null activity throws NullPointerException rather than reaching the helper.
        if (myShenPiActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(myShenPiActivity, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
