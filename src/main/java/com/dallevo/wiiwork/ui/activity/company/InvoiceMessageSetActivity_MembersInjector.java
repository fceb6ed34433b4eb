package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Provides the ApiPresenter provider to an existing InvoiceMessageSetActivity through the base
 * activity's presenter injection.
 */
public final class InvoiceMessageSetActivity_MembersInjector implements MembersInjector<InvoiceMessageSetActivity> {
  private final Provider<ApiPresenter> presenter;

  public InvoiceMessageSetActivity_MembersInjector(Provider<ApiPresenter> presenterProvider) {
    // Active only with Java assertions enabled.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<InvoiceMessageSetActivity> create(Provider<ApiPresenter> presenterProvider) {
    return new InvoiceMessageSetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceMessageSetActivity instance) {
    // A null target throws before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
