// Stand-in for the Easemob demo's Dagger-generated NewGroupActivity_MembersInjector: injects the presenter.
package com.hyphenate.chatuidemo.ui;

import com.dallevo.wiiwork.mvp.presenter.GroupPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewGroupActivity_MembersInjector implements MembersInjector<NewGroupActivity> {
    private final Provider<GroupPresenter> mPresenterProvider;

    public NewGroupActivity_MembersInjector(Provider<GroupPresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NewGroupActivity> create(Provider<GroupPresenter> mPresenterProvider) {
        return new NewGroupActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NewGroupActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }
}
