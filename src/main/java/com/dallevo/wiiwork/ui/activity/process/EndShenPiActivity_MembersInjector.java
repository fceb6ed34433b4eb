/*
 * Dagger members injector for EndShenPiActivity. injectMembers forwards to injectActivity, which
 * sets the presenter through the shared base-activity helper and the stored ProcessPresenter
 * provider.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EndShenPiActivity_MembersInjector implements MembersInjector<EndShenPiActivity> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(EndShenPiActivity endShenPiActivity) {
        injectActivity(endShenPiActivity);
    }

    public EndShenPiActivity_MembersInjector(Provider<ProcessPresenter> provider) {
        // Only checked when the runtime has assertions turned on.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<EndShenPiActivity> create(Provider<ProcessPresenter> provider) {
        // Static factory with the same effect as the constructor.
        return new EndShenPiActivity_MembersInjector(provider);
    }

    public void injectActivity(EndShenPiActivity endShenPiActivity) {
        // A null activity throws NullPointerException rather than reaching the helper.
        if (endShenPiActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(endShenPiActivity, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
