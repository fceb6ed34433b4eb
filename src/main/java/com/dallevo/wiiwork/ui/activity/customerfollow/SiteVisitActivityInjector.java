/*
 * Injects a SiteVisitActivity in two steps. First the target and the presenter provider go to
 * BaseActivity_MembersInjector.injectMPresenter. Then the RxPermissions provider's get() result is
 * assigned to the activity's rxPermissions field. Both providers are fixed at construction, and
 * injectClient repeats only the second step.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SiteVisitActivityInjector implements MembersInjector<SiteVisitActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  private final Provider<RxPermissions> clientProvider;

  /**
   * These asserts only run when assertions are enabled; otherwise either provider may be stored as
   * null.
   */
  public SiteVisitActivityInjector(Provider<CustomerPresenter> presenterProvider, Provider<RxPermissions> clientProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public void injectMembers(SiteVisitActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    // A new get() call runs on every injection; whether the same instance comes back depends on
    // the provider's binding.
    instance.rxPermissions = clientProvider.get();
  }

  public static MembersInjector<SiteVisitActivity> create(Provider<CustomerPresenter> presenterProvider, Provider<RxPermissions> clientProvider) {
    return new SiteVisitActivityInjector(presenterProvider, clientProvider);
  }

  public static void injectClient(SiteVisitActivity instance, Provider<RxPermissions> clientProvider) {
    // There is no null check here, unlike injectMembers, so a null instance throws
    // NullPointerException when the field is written.
    instance.rxPermissions = clientProvider.get();
  }
}
