/*
 * Sets the presenter of a CustomContractListActivity. The provider is a ContractPresenter, unlike
 * the CustomerPresenter used by the sibling injectors, and it is passed to
 * BaseActivity_MembersInjector.injectMPresenter with nothing else set.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomContractListActivity_MembersInjector implements MembersInjector {
    private final Provider<ContractPresenter> presenter;

    public CustomContractListActivity_MembersInjector(Provider<ContractPresenter> paramProvider) {
        assert paramProvider != null;
        this.presenter = paramProvider;
    }

    public static MembersInjector<CustomContractListActivity> create(Provider<ContractPresenter> paramProvider) {
        return new CustomContractListActivity_MembersInjector(paramProvider);
    }

    @Override
    public void injectMembers(Object paramObject) {
        // Any object that is not a CustomContractListActivity throws ClassCastException at this
        // cast.
        injectActivity((CustomContractListActivity) paramObject);
    }

    public void injectActivity(CustomContractListActivity paramCustomContractListActivity) {
        // Null is rejected with a message.
        if (paramCustomContractListActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramCustomContractListActivity, this.presenter);
    }
}
