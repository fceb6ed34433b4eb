/*
 * Implements Dagger's MembersInjector for PersonMobilizeActivity by delegating the presenter field
 * to the base activity's injector.
 */
package com.dallevo.wiiwork.ui.activity.employee;

import dagger.MembersInjector;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import javax.inject.Provider;

/**
 * Puts the OfficePresenter into PersonMobilizeActivity through the base activity's injector, handing
 * over the stored provider on each call.
 */
public final class PersonMobilizeActivity_MembersInjector
        implements MembersInjector<PersonMobilizeActivity> {
  /**
   * Final and assigned once, so every injection uses the provider given at construction.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public PersonMobilizeActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is stored and passed on
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonMobilizeActivity> create(Provider<OfficePresenter> presenterProvider) {
    // Builds a new injector on each call; it behaves the same as the constructor.
    return new PersonMobilizeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonMobilizeActivity instance) {
    // A null instance fails here with an explicit message before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider object is passed through rather than a presenter, so when get() runs is left to
    // the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
