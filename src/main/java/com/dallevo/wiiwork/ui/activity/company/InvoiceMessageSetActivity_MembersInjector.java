/*
 * Completes an InvoiceMessageSetActivity created outside Dagger. The constructor fixes one
 * provider, and every injectMembers call guards against a null activity and then hands that
 * provider to the base step.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Provides the OfficePresenter provider to an existing InvoiceMessageSetActivity through the base
 * activity's presenter injection.
 */
public final class InvoiceMessageSetActivity_MembersInjector implements MembersInjector<InvoiceMessageSetActivity> {
  private final Provider<OfficePresenter> presenter;

  public InvoiceMessageSetActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // When assertions are off, nothing here stops a null provider from being stored.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<InvoiceMessageSetActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new InvoiceMessageSetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceMessageSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The whole injection is this one delegation; the activity has no extra injected fields.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
