/*
 * Dagger members injector that gives GetAnyLocationActivity its presenter from an
 * AttendancePresenter provider. create wraps the provider, and injectMembers forwards to
 * injectActivity. injectActivity rejects a null activity, then passes the activity and the stored
 * provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Puts the presenter into GetAnyLocationActivity. Unlike the other screens in this package, it
 * takes an AttendancePresenter provider.
 */
public final class GetAnyLocationActivityInjector implements MembersInjector<GetAnyLocationActivity> {

    private final Provider<AttendancePresenter> presenterProvider;

    public GetAnyLocationActivityInjector(Provider<AttendancePresenter> presenterProvider) {
        // The assert runs only when the JVM has assertions enabled; without them a null provider
        // is accepted and stored.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GetAnyLocationActivity> create(Provider<AttendancePresenter> presenterProvider) {
        return new GetAnyLocationActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GetAnyLocationActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(GetAnyLocationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
