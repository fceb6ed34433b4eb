/*
 * Gives a ClueInformationSetActivity its CluePresenter. The caller builds an injector around one
 * provider through create or the constructor. It then calls injectMembers for each activity, which
 * checks for null and forwards the provider to the base activity injector, where the presenter is
 * set. Only the final provider is held, so the injector can be reused across activities.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ClueInformationSetActivity's presenter through the shared BaseActivity injector, using the
 * supplied CluePresenter provider.
 */
public final class ClueInformationSetActivity_MembersInjector implements MembersInjector<ClueInformationSetActivity> {
    /**
     * Set once in the constructor; every later injection uses this same provider.
     */
    private final Provider<CluePresenter> presenterProvider;

    public ClueInformationSetActivity_MembersInjector(Provider<CluePresenter> presenterProvider) {
        // This check runs only when assertions are enabled at runtime.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ClueInformationSetActivity instance) {
        // A null target fails with NullPointerException before the provider is used, so nothing is
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is handed on unopened, and this class never calls get() itself.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }

    /**
     * Same as the constructor, returned as a MembersInjector.
     */
    public static MembersInjector<ClueInformationSetActivity> create(Provider<CluePresenter> presenterProvider) {
        return new ClueInformationSetActivity_MembersInjector(presenterProvider);
    }
}
