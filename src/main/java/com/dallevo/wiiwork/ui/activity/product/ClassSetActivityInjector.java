/*
 * Sets up a ClassSetActivity's dependencies by passing a ProductDataPresenter provider to the
 * shared base-activity injector. create and the constructor only store the provider, and the
 * injection itself happens in injectMembers.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassSetActivityInjector implements MembersInjector<ClassSetActivity> {
  private final Provider<ProductDataPresenter> presenterProvider;

  public ClassSetActivityInjector(Provider<ProductDataPresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClassSetActivity> create(Provider<ProductDataPresenter> presenterProvider) {
    return new ClassSetActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClassSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
