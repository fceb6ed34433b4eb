/*
 * Wires a CustomEditActivity from three providers stored at construction, in the order presenter,
 * EmployeeAdapter, RxPermissions, which both create and the constructor expect. injectActivity
 * first passes the presenter provider to BaseActivity_MembersInjector.injectMPresenter, then calls
 * get on the other two. injectAdapter and injectDataManager each repeat one of those assignments
 * for a provider the caller supplies.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills three fields of a CustomEditActivity. Here the RxPermissions value goes into permissionManager,
 * while the other activities store it as rxPermissions.
 */
public final class CustomEditActivity_MembersInjector implements MembersInjector {
    private final Provider<CustomerPresenter> presenter;
    private final Provider<EmployeeAdapter> adapter;
    /**
     * Holds the RxPermissions provider, despite the name.
     */
    private final Provider<RxPermissions> dataManager;

    public CustomEditActivity_MembersInjector(Provider<CustomerPresenter> paramProvider,
                                              Provider<EmployeeAdapter> paramProvider1, Provider<RxPermissions> paramProvider2) {
        // Assertions are off unless enabled, so these checks may let a null provider through to
        // fail later at get.
        assert paramProvider != null;
        this.presenter = paramProvider;
        assert paramProvider1 != null;
        this.adapter = paramProvider1;
        assert paramProvider2 != null;
        this.dataManager = paramProvider2;
    }

    public static MembersInjector<CustomEditActivity> create(Provider<CustomerPresenter> paramProvider,
                                                             Provider<EmployeeAdapter> paramProvider1, Provider<RxPermissions> paramProvider2) {
        return new CustomEditActivity_MembersInjector(paramProvider, paramProvider1, paramProvider2);
    }

    public static void injectAdapter(CustomEditActivity paramCustomEditActivity, Provider<EmployeeAdapter> paramProvider) {
        paramCustomEditActivity.followAdapter = paramProvider.get();
    }

    /**
     * injectActivity writes this same field, so renaming permissionManager on the activity touches
     * both places.
     */
    public static void injectDataManager(CustomEditActivity paramCustomEditActivity, Provider<RxPermissions> paramProvider) {
        paramCustomEditActivity.permissionManager = paramProvider.get();
    }

    @Override
    public void injectMembers(Object paramObject) {
        // Throws ClassCastException for any other type.
        injectActivity((CustomEditActivity) paramObject);
    }

    public void injectActivity(CustomEditActivity paramCustomEditActivity) {
        if (paramCustomEditActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramCustomEditActivity, this.presenter);
        paramCustomEditActivity.followAdapter = this.adapter.get();
        paramCustomEditActivity.permissionManager = this.dataManager.get();
    }
}
