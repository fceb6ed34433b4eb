package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an ApplyPresenter into CanSeeRefundFragment through the base-class injector, using the
 * shared presenter-injection path.
 */
public final class CanSeeRefundFragmentInjector implements MembersInjector<CanSeeRefundFragment> {
  private final Provider<ApplyPresenter> presenter;

  public CanSeeRefundFragmentInjector(Provider<ApplyPresenter> presenter) {
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<CanSeeRefundFragment> create(
      Provider<ApplyPresenter> presenter) {
    return new CanSeeRefundFragmentInjector(presenter);
  }

  @Override
  public void injectMembers(CanSeeRefundFragment instance) {
    // A null fragment is rejected here, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
