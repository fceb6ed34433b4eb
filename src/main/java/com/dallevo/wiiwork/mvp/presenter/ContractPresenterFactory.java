/*
 * Creates ContractPresenter instances for dependency injection. It keeps one Provider per
 * constructor argument plus a MembersInjector; each get() call reads a fresh value from every
 * provider, builds a new presenter, then runs member injection on it before returning it.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.ContractContract;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractPresenterFactory implements Factory<ContractPresenter> {
    private final MembersInjector<ContractPresenter> membersInjector;
    private final Provider<ContractContract.Model> modelProvider;
    private final Provider<ContractContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;

    /**
     * The asserts only run when Java assertions are enabled; otherwise a null provider is stored
     * and fails only when get() calls it.
     */
    public ContractPresenterFactory(MembersInjector<ContractPresenter> membersInjector, Provider<ContractContract.Model> modelProvider, Provider<ContractContract.View> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert rootViewProvider != null;
        this.rootViewProvider = rootViewProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ContractPresenter get() {
        // Provider values are read in constructor-argument order, and member injection runs only
        // after the constructor has already handed the adapter to the view.
        return MembersInjectors.injectMembers(this.membersInjector, new ContractPresenter(this.modelProvider.get(), this.rootViewProvider.get(), this.errorHandlerProvider.get(), this.appManagerProvider.get(), this.applicationProvider.get()));
    }


    /**
     * Static shortcut that only calls the constructor, with the same arguments and checks.
     */
    public static Factory<ContractPresenter> create(MembersInjector<ContractPresenter> membersInjector, Provider<ContractContract.Model> modelProvider, Provider<ContractContract.View> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        return new ContractPresenterFactory(membersInjector, modelProvider, rootViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
    }
}
