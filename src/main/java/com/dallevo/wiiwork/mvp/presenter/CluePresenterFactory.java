/*
 * Dagger factory that turns six providers into CluePresenter instances. create only forwards to
 * the constructor, which stores the providers. Each get() reads one value from five of them in
 * constructor order, builds the presenter, and then passes it through the members injector before
 * returning it. Nothing is cached, so two get() calls return two separate presenters and read
 * every provider twice.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.ClueContract;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for CluePresenter, wired to ClueContract.Model and View; every get() builds a
 * new presenter instead of reusing one.
 */
public final class CluePresenterFactory implements Factory<CluePresenter> {
    /**
     * Fills any injected members of the new presenter after its constructor has returned. It is
     * never applied to a presenter built outside get().
     */
    private final MembersInjector<CluePresenter> membersInjector;
    /**
     * Read once per get() call and first among the five constructor arguments. The order is model,
     * view, error handler, app manager, application.
     */
    private final Provider<ClueContract.Model> modelProvider;
    private final Provider<ClueContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;

    public CluePresenterFactory(MembersInjector<CluePresenter> membersInjector, Provider<ClueContract.Model> modelProvider, Provider<ClueContract.View> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored as is and fails later inside get().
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
    public CluePresenter get() {
        // Each provider is asked once per presenter; the constructor runs first and members
        // injection second, so injected fields are still unset inside the constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new CluePresenter(this.modelProvider.get(), this.rootViewProvider.get(), this.errorHandlerProvider.get(), this.appManagerProvider.get(), this.applicationProvider.get()));
    }


    /**
     * Static entry point, equivalent to calling the constructor with the same six arguments.
     */
    public static Factory<CluePresenter> create(MembersInjector<CluePresenter> membersInjector, Provider<ClueContract.Model> modelProvider, Provider<ClueContract.View> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        // Returned as the Factory interface, so callers see only get(). The six arguments must
        // stay in the same order as the constructor's parameters.
        return new CluePresenterFactory(membersInjector, modelProvider, rootViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
    }
}
