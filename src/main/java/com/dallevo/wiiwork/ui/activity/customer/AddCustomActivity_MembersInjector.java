/*
 * Fills three fields of an AddCustomActivity from providers handed in at construction. The
 * presenter goes through BaseActivity_MembersInjector, followAdapter comes from the
 * EmployeeAdapter provider, and rxPermissions from the RxPermissions provider. Callers get an
 * instance from create, then call injectMembers or injectActivity once per activity. The static
 * inject helpers each set one field from a provider passed in.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddCustomActivity_MembersInjector implements MembersInjector {
    private final Provider<CustomerPresenter> presenter;
    private final Provider<EmployeeAdapter> adapter;
    /**
     * Despite its name, holds the RxPermissions provider that feeds rxPermissions.
     */
    private final Provider<RxPermissions> dataManager;

    public AddCustomActivity_MembersInjector(Provider<CustomerPresenter> paramProvider,
                                             Provider<EmployeeAdapter> paramProvider1, Provider<RxPermissions> paramProvider2) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails with a NullPointerException at the first injection.
        assert paramProvider != null;
        this.presenter = paramProvider;
        assert paramProvider1 != null;
        this.adapter = paramProvider1;
        assert paramProvider2 != null;
        this.dataManager = paramProvider2;
    }

    public static MembersInjector<AddCustomActivity> create(Provider<CustomerPresenter> paramProvider,
                                                            Provider<EmployeeAdapter> paramProvider1, Provider<RxPermissions> paramProvider2) {
        return new AddCustomActivity_MembersInjector(paramProvider, paramProvider1, paramProvider2);
    }

    public static void injectAdapter(AddCustomActivity paramAddCustomActivity, Provider<EmployeeAdapter> paramProvider) {
        paramAddCustomActivity.followAdapter = paramProvider.get();
    }

    public static void injectDataManager(AddCustomActivity paramAddCustomActivity, Provider<RxPermissions> paramProvider) {
        paramAddCustomActivity.rxPermissions = paramProvider.get();
    }

    @Override
    public void injectMembers(Object paramObject) {
        injectActivity((AddCustomActivity) paramObject);
    }

    public void injectActivity(AddCustomActivity paramAddCustomActivity) {
        // A null activity is rejected here, before the presenter step; an object of another type
        // has already failed with ClassCastException at the cast in injectMembers.
        if (paramAddCustomActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramAddCustomActivity, this.presenter);
        paramAddCustomActivity.followAdapter = this.adapter.get();
        paramAddCustomActivity.rxPermissions = this.dataManager.get();
    }
}
