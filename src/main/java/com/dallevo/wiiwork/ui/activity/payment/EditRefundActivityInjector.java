package com.dallevo.wiiwork.ui.activity.payment;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApplyPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Attaches an ApplyPresenter provider to an EditRefundActivity.
 */
public final class EditRefundActivityInjector implements MembersInjector<EditRefundActivity> {
  private final Provider<ApplyPresenter> presenterProvider;

  public EditRefundActivityInjector(Provider<ApplyPresenter> presenterProvider) {
    // Only checked with assertions enabled; otherwise a null provider is stored unnoticed.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditRefundActivity> create(
      Provider<ApplyPresenter> presenterProvider) {
    return new EditRefundActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditRefundActivity instance) {
    // Fails fast here rather than handing null to the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed, not a presenter instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
