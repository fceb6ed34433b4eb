/*
 * Fills in a SelectUnitActivity's presenter: when injectMembers runs, the stored
 * ProductDataPresenter provider and the activity go to the base-activity injector.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUnitActivityInjector implements MembersInjector<SelectUnitActivity> {
  private final Provider<ProductDataPresenter> presenterProvider;

  public SelectUnitActivityInjector(Provider<ProductDataPresenter> presenterProvider) {
    // Skipped unless assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectUnitActivity> create(Provider<ProductDataPresenter> presenterProvider) {
    return new SelectUnitActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectUnitActivity instance) {
    // A null activity raises NullPointerException instead of reaching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
