/*
 * Dagger module for the customer screen. Besides the view and model bindings, it supplies an
 * EmployeeAdapter as the RecyclerView.Adapter and an RxPermissions built from the view's host
 * activity. The view given to the constructor therefore feeds two bindings.
 */
package com.dallevo.wiiwork.di.module;

import android.support.v7.widget.RecyclerView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.CustomerModel;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.Module;
import dagger.Provides;

/**
 * Binds CustomerContract.View to the given view and CustomerContract.Model to an injected
 * CustomerModel. It also provides an EmployeeAdapter and a RxPermissions.
 */
@Module
public class CustomerModule {
    /**
     * Read both by provideView and by provideRxPermissions.
     */
    private CustomerContract.View view;

    public CustomerModule(CustomerContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CustomerContract.View provideView() {
        return this.view;
    }

    /**
     * CustomerModel comes from Dagger, so it needs an injectable constructor or another binding.
     */
    @ActivityScope
    @Provides
    CustomerContract.Model provideModel(CustomerModel model) {
        return model;
    }

    /**
     * Scoped, so one EmployeeAdapter is shared per activity component.
     */
    @ActivityScope
    @Provides
    RecyclerView.Adapter provideAdapter() {
        return new EmployeeAdapter();
    }

    /**
     * Reads view.getHostActivity(), so a null view throws here.
     */
    @ActivityScope
    @Provides
    RxPermissions provideRxPermissions() {
        // With the scope, all injection points in one component share this RxPermissions, bound to
        // the same host activity.
        return new RxPermissions(view.getHostActivity());
    }
}
