/*
 * Dagger member injector for AddPlanDecomposeActivity. It is built around one presenter Provider,
 * and injectMembers fills an activity's presenter field by handing that Provider to the shared
 * base activity injector.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPlanDecomposeActivity_MembersInjector implements MembersInjector<AddPlanDecomposeActivity> {

  private final Provider<PlanPresenter> presenterProvider;

  public AddPlanDecomposeActivity_MembersInjector(Provider<PlanPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled, so in a normal run a null provider is
    // stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPlanDecomposeActivity> create(
      Provider<PlanPresenter> presenterProvider) {
    return new AddPlanDecomposeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPlanDecomposeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the Provider itself, not a presenter instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
