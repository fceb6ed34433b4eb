/*
 * Dagger members injector for CopyToMeActivity. injectMembers hands the activity to
 * injectActivity, which sets the presenter through the shared base-activity helper using the
 * stored ProcessPresenter provider.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CopyToMeActivity_MembersInjector implements MembersInjector<CopyToMeActivity> {
    private final Provider<ProcessPresenter> presenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(CopyToMeActivity copyToMeActivity) {
        injectActivity(copyToMeActivity);
    }

    public CopyToMeActivity_MembersInjector(Provider<ProcessPresenter> provider) {
        // This null check runs only with assertions enabled.
        assert provider != null;
        this.presenterProvider = provider;
    }

    /**
     * Static factory equivalent to calling the constructor.
     */
    public static MembersInjector<CopyToMeActivity> create(Provider<ProcessPresenter> provider) {
        return new CopyToMeActivity_MembersInjector(provider);
    }

    public void injectActivity(CopyToMeActivity copyToMeActivity) {
        // A null activity throws NullPointerException rather than reaching the helper.
        if (copyToMeActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(copyToMeActivity, this.presenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
