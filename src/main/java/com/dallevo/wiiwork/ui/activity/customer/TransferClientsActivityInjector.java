/*
 * Builds the injector from one provider, stored once at construction and not replaced afterwards.
 * injectMembers forwards to injectActivity, which checks for a null activity and then makes a
 * single delegated call, so the activity's presenter comes entirely from that provider.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects an OfficePresenter, not a CustomerPresenter, into TransferClientsActivity through the
 * BaseActivity member injector.
 */
public final class TransferClientsActivityInjector implements MembersInjector<TransferClientsActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public TransferClientsActivityInjector(Provider<OfficePresenter> presenterProvider) {
    // This check runs only with assertions enabled; without them a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransferClientsActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new TransferClientsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferClientsActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity fails here with a descriptive NullPointerException before delegation.
   */
  public void injectActivity(TransferClientsActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
