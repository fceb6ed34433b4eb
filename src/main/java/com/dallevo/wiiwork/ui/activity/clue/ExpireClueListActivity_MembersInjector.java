/*
 * Supplies ExpireClueListActivity with its CluePresenter through Dagger's MembersInjector
 * contract. The provider is stored once and reused on every injectMembers call, and only the base
 * activity's presenter field is set.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ExpireClueListActivity's presenter through the shared BaseActivity injector, using the
 * supplied CluePresenter provider.
 */
public final class ExpireClueListActivity_MembersInjector implements MembersInjector<ExpireClueListActivity> {
    /**
     * Final and set only in the constructor, so every injection of every instance uses this same
     * provider.
     */
    private final Provider<CluePresenter> presenterProvider;

    public ExpireClueListActivity_MembersInjector(Provider<CluePresenter> presenterProvider) {
        // This check runs only when assertions are enabled at runtime.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ExpireClueListActivity instance) {
        // A null target fails with NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider object itself is passed, not a presenter; when get() is called is left to
        // the base injector.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }

    public static MembersInjector<ExpireClueListActivity> create(Provider<CluePresenter> presenterProvider) {
        // Same effect as calling the constructor, including the assertion-only null check.
        return new ExpireClueListActivity_MembersInjector(presenterProvider);
    }
}
