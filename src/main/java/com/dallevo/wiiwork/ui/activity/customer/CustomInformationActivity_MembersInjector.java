/*
 * Injects a CustomInformationActivity with its presenter, via
 * BaseActivity_MembersInjector.injectMPresenter, and puts an RxPermissions value in rxPermissions.
 * Both providers are fixed at construction, presenter first. injectMembers narrows the raw Object
 * argument with a cast, and injectDataManager sets rxPermissions alone from a provider given as an
 * argument.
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
public final class CustomInformationActivity_MembersInjector implements MembersInjector {
    private final Provider<CustomerPresenter> presenter;
    /**
     * Named dataManager, though it supplies rxPermissions.
     */
    private final Provider<RxPermissions> dataManager;

    public CustomInformationActivity_MembersInjector(Provider<CustomerPresenter> paramProvider,
                                                     Provider<RxPermissions> paramProvider1) {
        // Enforced only when assertions are enabled; otherwise null reaches the field and fails at
        // the first get.
        assert paramProvider != null;
        this.presenter = paramProvider;
        assert paramProvider1 != null;
        this.dataManager = paramProvider1;
    }

    public static MembersInjector<CustomInformationActivity> create(Provider<CustomerPresenter> paramProvider,
                                                                    Provider<RxPermissions> paramProvider1) {
        return new CustomInformationActivity_MembersInjector(paramProvider, paramProvider1);
    }

    public static void injectDataManager(CustomInformationActivity paramCustomInformationActivity, Provider<RxPermissions> paramProvider) {
        paramCustomInformationActivity.rxPermissions = paramProvider.get();
    }

    @Override
    public void injectMembers(Object paramObject) {
        injectActivity((CustomInformationActivity) paramObject);
    }

    public void injectActivity(CustomInformationActivity paramCustomInformationActivity) {
        if (paramCustomInformationActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramCustomInformationActivity, this.presenter);
        // One get call per injection, so the activity holds whatever the provider returns at that
        // moment.
        paramCustomInformationActivity.rxPermissions = this.dataManager.get();
    }
}
