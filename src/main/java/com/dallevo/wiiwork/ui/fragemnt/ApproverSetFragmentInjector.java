/*
 * Dagger MembersInjector that keeps one presenter provider from construction and, on
 * injectMembers, hands that provider to BaseFragment_MembersInjector.injectMPresenter; a null
 * fragment is rejected first with NullPointerException.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an OrderPresenter, not TaskPresenter, into ApproverSetFragment through the base-class
 * injector.
 */
public final class ApproverSetFragmentInjector implements MembersInjector<ApproverSetFragment> {
  private final Provider<OrderPresenter> presenter;

  public ApproverSetFragmentInjector(Provider<OrderPresenter> presenter) {
    // The assert only runs when assertions are enabled, so without them a null provider is stored
    // as is.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ApproverSetFragment> create(
      Provider<OrderPresenter> presenter) {
    return new ApproverSetFragmentInjector(presenter);
  }

  @Override
  public void injectMembers(ApproverSetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
