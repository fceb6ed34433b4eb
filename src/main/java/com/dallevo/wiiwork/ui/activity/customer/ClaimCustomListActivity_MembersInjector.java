/*
 * Supplies a ClaimCustomListActivity with its presenter and nothing more. The single
 * CustomerPresenter provider is kept from construction and forwarded to
 * BaseActivity_MembersInjector.injectMPresenter each time injectActivity runs.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClaimCustomListActivity_MembersInjector implements MembersInjector {
    private final Provider<CustomerPresenter> presenter;

    public ClaimCustomListActivity_MembersInjector(Provider<CustomerPresenter> paramProvider) {
        assert paramProvider != null;
        this.presenter = paramProvider;
    }

    /**
     * Returns the injector typed to ClaimCustomListActivity, while the class itself implements the
     * raw MembersInjector.
     */
    public static MembersInjector<ClaimCustomListActivity> create(Provider<CustomerPresenter> paramProvider) {
        return new ClaimCustomListActivity_MembersInjector(paramProvider);
    }

    @Override
    public void injectMembers(Object paramObject) {
        injectActivity((ClaimCustomListActivity) paramObject);
    }

    public void injectActivity(ClaimCustomListActivity paramClaimCustomListActivity) {
        // Null is refused with a message before the presenter step is reached.
        if (paramClaimCustomListActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramClaimCustomListActivity, this.presenter);
    }
}
