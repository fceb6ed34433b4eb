/*
 * Builds ProcessPresenter objects for Dagger. The static create method and the constructor take
 * the same six inputs and keep them in final fields: a members injector, plus providers for the
 * model, view, error handler, app manager and application. Each get call goes through
 * createPresenter. That method reads every provider once, passes the values to the
 * ProcessPresenter constructor in that order, and then hands the new object to the members
 * injector. The factory holds no other state, so concurrent get calls share only the providers
 * themselves.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for ProcessPresenter. Every get() builds a new presenter from the providers'
 * current values and then runs member injection on it. Nothing is cached here, so any scoping must
 * come from whatever wraps this factory.
 */
public final class ProcessPresenterFactory implements Factory<ProcessPresenter> {
    /**
     * Applied to each new presenter after its constructor has run, through
     * MembersInjectors.injectMembers, which returns that same instance.
     */
    private final MembersInjector<ProcessPresenter> membersInjector;
    /**
     * Each get call reads every provider once. Whether two presenters share a model, view or other
     * value depends on the scoping of the provider passed in, not on this class.
     */
    private final Provider<ProcessContract.ProcessModel> modelProvider;
    private final Provider<ProcessContract.ProcessView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;

    public ProcessPresenterFactory(MembersInjector<ProcessPresenter> membersInjector,
                            Provider<ProcessContract.ProcessModel> modelProvider, Provider<ProcessContract.ProcessView> viewProvider,
                            Provider<RxErrorHandler> errorHandlerProvider,
                            Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
        // stored as is and fails later, in createPresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Sends the Factory contract through createPresenter, so both entry points build presenters
     * the same way.
     */
    @Override
    public ProcessPresenter get() {
        return createPresenter();
    }

    public ProcessPresenter createPresenter() {
        // The providers are read in parameter order. Member injection runs only after the
        // constructor returns, so injected fields and methods are not yet set while the
        // ProcessPresenter constructor runs.
        return MembersInjectors.injectMembers(membersInjector,
                new ProcessPresenter(modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        appManagerProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Takes the arguments in the same order as the constructor. It returns the Factory interface,
     * so callers hold no reference to this concrete class.
     */
    public static Factory<ProcessPresenter> create(MembersInjector<ProcessPresenter> membersInjector,
                                                 Provider<ProcessContract.ProcessModel> modelProvider, Provider<ProcessContract.ProcessView> viewProvider,
                                                 Provider<RxErrorHandler> errorHandlerProvider,
                                                 Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        return new ProcessPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
    }
}
