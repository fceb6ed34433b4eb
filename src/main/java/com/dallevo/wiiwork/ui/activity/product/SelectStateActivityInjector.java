/*
 * Injects a SelectStateActivity by storing a ProductDataPresenter provider. In injectMembers, it
 * rejects a null activity, then passes the provider and activity to the base-activity injector.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectStateActivityInjector implements MembersInjector<SelectStateActivity> {
  private final Provider<ProductDataPresenter> presenterProvider;

  public SelectStateActivityInjector(Provider<ProductDataPresenter> presenterProvider) {
    // Checked only when the JVM has assertions enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectStateActivity> create(Provider<ProductDataPresenter> presenterProvider) {
    return new SelectStateActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectStateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
