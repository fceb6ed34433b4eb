/*
 * A Dagger members injector that gives a NotificationFragment its OfficePresenter from a Provider.
 * It is built via create or the constructor, and injectMembers then sets the presenter on each
 * fragment passed in.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a NotificationFragment its OfficePresenter through the shared base-fragment presenter
 * injection.
 */
public final class NotificationFragmentInjector implements MembersInjector<NotificationFragment> {
  private final Provider<OfficePresenter> presenterProvider;

  public NotificationFragmentInjector(Provider<OfficePresenter> presenterProvider) {
    // The assert is evaluated only with assertions enabled, so a null provider can otherwise slip
    // through.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationFragment> create(Provider<OfficePresenter> presenterProvider) {
    return new NotificationFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    // A null fragment throws NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, so no presenter is obtained at this point.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
