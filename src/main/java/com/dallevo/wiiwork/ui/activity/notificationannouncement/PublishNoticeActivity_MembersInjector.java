/*
 * Dagger members injector that supplies the presenter of a PublishNoticeActivity. The constructor,
 * or create, keeps the presenter provider. injectMembers delegates to injectFields, which passes
 * the activity and that provider to the base activity's injector.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishNoticeActivity_MembersInjector implements MembersInjector<PublishNoticeActivity> {

    private final Provider<OfficePresenter> presenterProvider;

    @Override
    public void injectMembers(PublishNoticeActivity instance) {
        this.injectFields(instance);
    }

    public PublishNoticeActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PublishNoticeActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new PublishNoticeActivity_MembersInjector(presenterProvider);
    }

    public void injectFields(PublishNoticeActivity instance) {
        // A null activity is rejected up front with a NullPointerException instead of being passed
        // on to the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider);
        }
    }
}
