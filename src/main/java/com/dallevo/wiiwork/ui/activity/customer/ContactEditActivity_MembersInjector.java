/*
 * Prepares a ContactEditActivity by setting two fields from providers kept since construction.
 * create and the constructor take the CustomerPresenter provider first and the RxPermissions
 * provider second. injectMembers casts its argument before injectActivity does the work, and
 * injectDataManager sets only rxPermissions, from a provider the caller passes.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter, then fills rxPermissions from the RxPermissions provider.
 */
public final class ContactEditActivity_MembersInjector implements MembersInjector {
    private final Provider<CustomerPresenter> presenter;
    /**
     * Named dataManager, but holds the RxPermissions provider.
     */
    private final Provider<RxPermissions> dataManager;

    public ContactEditActivity_MembersInjector(Provider<CustomerPresenter> paramProvider,
                                               Provider<RxPermissions> paramProvider1) {
        // Each assert guards only when assertions are enabled; with them off, a null provider is
        // kept and the failure moves to the get call during injection.
        assert paramProvider != null;
        this.presenter = paramProvider;
        assert paramProvider1 != null;
        this.dataManager = paramProvider1;
    }

    public static MembersInjector<ContactEditActivity> create(Provider<CustomerPresenter> paramProvider,
                                                             Provider<RxPermissions> paramProvider1) {
        return new ContactEditActivity_MembersInjector(paramProvider, paramProvider1);
    }

    public static void injectDataManager(ContactEditActivity paramContactEditActivity, Provider<RxPermissions> paramProvider) {
        paramContactEditActivity.rxPermissions = paramProvider.get();
    }

    @Override
    public void injectMembers(Object paramObject) {
        injectActivity((ContactEditActivity) paramObject);
    }

    public void injectActivity(ContactEditActivity paramContactEditActivity) {
        if (paramContactEditActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramContactEditActivity, this.presenter);
        // get is called once per injection, so each activity receives whatever the provider
        // returns at that moment.
        paramContactEditActivity.rxPermissions = this.dataManager.get();
    }
}
