/*
 * Dagger member injector for AddressBooksFragment. The component builds it through create and
 * calls injectMembers for each fragment. injectMembers checks the instance and then passes the
 * stored provider to the framework's base-fragment injector, which sets the presenter.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an OfficePresenter, not a TaskPresenter, into AddressBooksFragment through the base-class
 * injector.
 */
public final class AddressBooksFragment_MembersInjector implements MembersInjector<AddressBooksFragment> {
  /**
   * The same provider is passed on for every fragment this injector processes.
   */
  private final Provider<OfficePresenter> presenter;

  public AddressBooksFragment_MembersInjector(Provider<OfficePresenter> presenter) {
    // Checked only when assertions are enabled; otherwise a null provider is stored without
    // complaint.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<AddressBooksFragment> create(
      Provider<OfficePresenter> presenter) {
    return new AddressBooksFragment_MembersInjector(presenter);
  }

  @Override
  public void injectMembers(AddressBooksFragment instance) {
    // A null fragment is rejected here, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
