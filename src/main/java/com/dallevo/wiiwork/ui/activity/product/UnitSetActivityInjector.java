/*
 * Injects a UnitSetActivity using a stored ProductDataPresenter provider, which injectMembers
 * passes with the activity to the base-activity injector. create is a shorthand for the public
 * constructor.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitSetActivityInjector implements MembersInjector<UnitSetActivity> {
  private final Provider<ProductDataPresenter> presenterProvider;

  public UnitSetActivityInjector(Provider<ProductDataPresenter> presenterProvider) {
    // Active only when JVM assertions are on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UnitSetActivity> create(Provider<ProductDataPresenter> presenterProvider) {
    return new UnitSetActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UnitSetActivity instance) {
    // Rejects null before delegating, so the base injector sees only real instances.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
