/*
 * Gives AddCustomPlanActivity its PlanPresenter through Dagger's MembersInjector contract. The
 * constructor or create stores a presenter Provider, and injectMembers hands that provider to the
 * base activity's presenter injector.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCustomPlanActivity_MembersInjector implements MembersInjector<AddCustomPlanActivity> {
  private final Provider<PlanPresenter> presenterProvider;

  public AddCustomPlanActivity_MembersInjector(Provider<PlanPresenter> presenterProvider) {
    // This check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCustomPlanActivity> create(
      Provider<PlanPresenter> presenterProvider) {
    return new AddCustomPlanActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddCustomPlanActivity instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
