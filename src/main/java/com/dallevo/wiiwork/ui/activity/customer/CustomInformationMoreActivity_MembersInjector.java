/*
 * Sets three fields of a CustomInformationMoreActivity in order: the presenter through
 * BaseActivity_MembersInjector.injectMPresenter, then followAdapter from the EmployeeAdapter
 * provider, then rxPermissions from the RxPermissions provider. The providers are taken once at
 * construction, in the order presenter, adapter, RxPermissions, and read with get on every
 * injectActivity call. The two static helpers each set one of those fields from a provider the
 * caller passes, without needing an instance.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomInformationMoreActivity_MembersInjector implements MembersInjector {
    private final Provider<CustomerPresenter> presenter;
    private final Provider<EmployeeAdapter> adapter;
    /**
     * Supplies rxPermissions despite the dataManager name.
     */
    private final Provider<RxPermissions> dataManager;

    public CustomInformationMoreActivity_MembersInjector(Provider<CustomerPresenter> paramProvider,
                                                         Provider<EmployeeAdapter> paramProvider1, Provider<RxPermissions> paramProvider2) {
        // Evaluated only with assertions enabled; otherwise a null provider surfaces as a
        // NullPointerException during injection.
        assert paramProvider != null;
        this.presenter = paramProvider;
        assert paramProvider1 != null;
        this.adapter = paramProvider1;
        assert paramProvider2 != null;
        this.dataManager = paramProvider2;
    }

    public static MembersInjector<CustomInformationMoreActivity> create(Provider<CustomerPresenter> paramProvider,
                                                                        Provider<EmployeeAdapter> paramProvider1, Provider<RxPermissions> paramProvider2) {
        return new CustomInformationMoreActivity_MembersInjector(paramProvider, paramProvider1, paramProvider2);
    }

    /**
     * Makes the same assignment as the last line of injectActivity.
     */
    public static void injectDataManager(CustomInformationMoreActivity paramCustomInformationMoreActivity, Provider<RxPermissions> paramProvider) {
        paramCustomInformationMoreActivity.rxPermissions = paramProvider.get();
    }

    public static void injectAdapter(CustomInformationMoreActivity paramCustomInformationMoreActivity, Provider<EmployeeAdapter> paramProvider) {
        paramCustomInformationMoreActivity.followAdapter = paramProvider.get();
    }

    @Override
    public void injectMembers(Object paramObject) {
        injectActivity((CustomInformationMoreActivity) paramObject);
    }

    public void injectActivity(CustomInformationMoreActivity paramCustomInformationMoreActivity) {
        // Rejects null with a message; a wrong type has already failed at the cast in
        // injectMembers.
        if (paramCustomInformationMoreActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramCustomInformationMoreActivity, this.presenter);
        paramCustomInformationMoreActivity.followAdapter = this.adapter.get();
        paramCustomInformationMoreActivity.rxPermissions = this.dataManager.get();
    }
}
