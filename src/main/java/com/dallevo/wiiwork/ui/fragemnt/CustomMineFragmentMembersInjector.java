/*
 * Sets the CustomerPresenter on a CustomMineFragment through the base fragment injector. The
 * provider is stored at construction and handed to the base injector each time injectMembers runs.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomMineFragmentMembersInjector implements MembersInjector<CustomMineFragment> {
  private final Provider<CustomerPresenter> presenter;

  public CustomMineFragmentMembersInjector(Provider<CustomerPresenter> presenter) {
    // With assertions disabled, the JVM default, a null provider is accepted here without
    // complaint.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<CustomMineFragment> create(
      Provider<CustomerPresenter> presenter) {
    return new CustomMineFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(CustomMineFragment instance) {
    // A null fragment fails fast with NullPointerException before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
