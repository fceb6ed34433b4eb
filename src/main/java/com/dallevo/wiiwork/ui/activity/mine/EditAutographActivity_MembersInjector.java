/*
 * Injects an EditAutographActivity for Dagger. The OfficePresenter provider is fixed at
 * construction, and each injectMembers call forwards it, with the non-null instance, to the shared
 * base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives EditAutographActivity its OfficePresenter through the base activity's presenter injection.
 */
public final class EditAutographActivity_MembersInjector implements MembersInjector<EditAutographActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public EditAutographActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // This is only enforced with assertions on; without them a null provider is kept and fails
    // later, during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditAutographActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new EditAutographActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditAutographActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All presenter setup happens in the base injector; no field of this subclass is touched here.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
