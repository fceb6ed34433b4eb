/*
 * Holds one AttendancePresenter provider for the injector's lifetime; create is the factory that
 * returns it as a MembersInjector, and injectMembers applies it to a card reissue record activity
 * on demand.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.AttendancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies CardReissueRecordActivity's presenter from an AttendancePresenter provider through the
 * base activity injector.
 */
@SuppressWarnings("unchecked")
public final class CardReissueRecordActivityInjector implements MembersInjector<CardReissueRecordActivity> {
  private final Provider<AttendancePresenter> presenterProvider;

  public CardReissueRecordActivityInjector(Provider<AttendancePresenter> presenterProvider) {
    // Checked only when assertions are enabled; with them off a null provider is accepted
    // silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardReissueRecordActivity> create(
      Provider<AttendancePresenter> presenterProvider) {
    return new CardReissueRecordActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardReissueRecordActivity instance) {
    // A null activity throws NullPointerException before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
