/*
 * Fills in a ClassSonSetActivity's presenter dependency. The factory and constructor keep a
 * ProductDataPresenter provider, and injectMembers hands it, with the instance, to the
 * base-activity injector.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassSonSetActivityInjector implements MembersInjector<ClassSonSetActivity> {
  private final Provider<ProductDataPresenter> presenterProvider;

  public ClassSonSetActivityInjector(Provider<ProductDataPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClassSonSetActivity> create(Provider<ProductDataPresenter> presenterProvider) {
    return new ClassSonSetActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClassSonSetActivity instance) {
    // A null target fails fast with NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
