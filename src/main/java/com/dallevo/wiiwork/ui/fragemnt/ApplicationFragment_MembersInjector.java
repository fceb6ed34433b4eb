/*
 * Dagger member injector for ApplicationFragment. create builds it, and each injectMembers call
 * checks the fragment and then hands the stored OfficePresenter provider to the shared
 * base-fragment injector.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an OfficePresenter into ApplicationFragment through the base-class injector.
 */
public final class ApplicationFragment_MembersInjector implements MembersInjector<ApplicationFragment> {
  /**
   * Set once at construction and reused for every fragment injected.
   */
  private final Provider<OfficePresenter> presenter;

  public ApplicationFragment_MembersInjector(Provider<OfficePresenter> presenter) {
    // This guard runs only with assertions on; in an ordinary run a null provider is accepted.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ApplicationFragment> create(
      Provider<OfficePresenter> presenter) {
    return new ApplicationFragment_MembersInjector(presenter);
  }

  @Override
  public void injectMembers(ApplicationFragment instance) {
    // A null fragment is rejected here, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider object itself is passed here, not a presenter taken from it.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
