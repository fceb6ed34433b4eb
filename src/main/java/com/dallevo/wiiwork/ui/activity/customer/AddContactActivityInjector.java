/*
 * Supplies an AddContactActivity with its dependencies. The presenter is passed through the shared
 * base-activity injector, and an RxPermissions value is written straight into the activity's
 * rxPermissions field. Both providers are stored once at construction, and rxPermissions is read
 * from its provider on each injection.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddContactActivityInjector implements MembersInjector<AddContactActivity> {
  private final Provider<CustomerPresenter> presenterProvider;
  private final Provider<RxPermissions> cacheManagerProvider;

  public AddContactActivityInjector(Provider<CustomerPresenter> presenterProvider,
      Provider<RxPermissions> cacheManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; in a normal run a null provider
    // is stored as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<AddContactActivity> create(Provider<CustomerPresenter> presenterProvider,
      Provider<RxPermissions> cacheManagerProvider) {
    return new AddContactActivityInjector(presenterProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(AddContactActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AddContactActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, then rxPermissions; both steps dereference the activity, so the
    // null check above must come before them.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
    activity.rxPermissions = cacheManagerProvider.get();
  }

  /**
   * This static form sets only rxPermissions and leaves the presenter alone; the caller supplies
   * whichever provider to read from.
   */
  public static void injectCacheManager(AddContactActivity activity, Provider<RxPermissions> cacheManagerProvider) {
    activity.rxPermissions = cacheManagerProvider.get();
  }
}
