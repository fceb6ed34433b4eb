/*
 * Dagger member injector for PlanDetailActivity. It holds one presenter Provider and, in
 * injectMembers, lets the base activity injector set the activity's presenter field from it.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanDetailActivity_MembersInjector implements MembersInjector<PlanDetailActivity> {

  private final Provider<PlanPresenter> presenterProvider;

  public PlanDetailActivity_MembersInjector(Provider<PlanPresenter> presenterProvider) {
    // Only checked when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlanDetailActivity> create(
      Provider<PlanPresenter> presenterProvider) {
    return new PlanDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlanDetailActivity instance) {
    // A null activity stops injection with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
