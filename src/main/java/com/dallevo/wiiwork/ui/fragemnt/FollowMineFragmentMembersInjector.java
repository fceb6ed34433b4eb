/*
 * Sets the CustomerPresenter on a FollowMineFragment through the base fragment injector. The
 * provider is stored at construction and handed over on each injectMembers call.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FollowMineFragmentMembersInjector implements MembersInjector<FollowMineFragment> {
  private final Provider<CustomerPresenter> presenter;

  public FollowMineFragmentMembersInjector(Provider<CustomerPresenter> presenter) {
    // This check runs only when assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<FollowMineFragment> create(
      Provider<CustomerPresenter> presenter) {
    return new FollowMineFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(FollowMineFragment instance) {
    // A null fragment throws NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
