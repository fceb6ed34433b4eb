// Stand-in for the Easemob demo's Dagger-generated GroupDetailsActivity_MembersInjector: injects the presenter.
package com.hyphenate.chatuidemo.ui;

import com.dallevo.wiiwork.mvp.presenter.GroupPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GroupDetailsActivity_MembersInjector implements MembersInjector<GroupDetailsActivity> {
    private final Provider<GroupPresenter> mPresenterProvider;

    public GroupDetailsActivity_MembersInjector(Provider<GroupPresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<GroupDetailsActivity> create(Provider<GroupPresenter> mPresenterProvider) {
        return new GroupDetailsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(GroupDetailsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }
}
