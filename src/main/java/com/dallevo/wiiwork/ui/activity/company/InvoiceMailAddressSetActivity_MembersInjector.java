/*
 * Injects an InvoiceMailAddressSetActivity that already exists. The OfficePresenter provider is
 * captured once, and each injectMembers call rejects a null activity before passing the provider
 * to the shared base activity step.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Gives an existing InvoiceMailAddressSetActivity its OfficePresenter provider through the base
 * activity's presenter injection.
 */
public final class InvoiceMailAddressSetActivity_MembersInjector implements MembersInjector<InvoiceMailAddressSetActivity> {
  private final Provider<OfficePresenter> presenter;

  public InvoiceMailAddressSetActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // This assert is not checked unless assertions are enabled, so in that case a null provider is
    // stored silently.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<InvoiceMailAddressSetActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new InvoiceMailAddressSetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceMailAddressSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider is forwarded here; the base step sets the presenter field that the base
    // activity declares.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
