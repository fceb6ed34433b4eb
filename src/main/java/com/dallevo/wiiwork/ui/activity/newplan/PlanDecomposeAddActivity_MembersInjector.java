/*
 * Dagger member injector for PlanDecomposeAddActivity. It stores a presenter Provider and, on
 * injectMembers, passes that Provider to the base activity injector, which assigns the activity's
 * presenter field.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanDecomposeAddActivity_MembersInjector implements MembersInjector<PlanDecomposeAddActivity> {

  private final Provider<PlanPresenter> presenterProvider;

  public PlanDecomposeAddActivity_MembersInjector(Provider<PlanPresenter> presenterProvider) {
    // Only evaluated when Java assertions are on, so a null provider can be stored in a normal
    // run.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlanDecomposeAddActivity> create(
      Provider<PlanPresenter> presenterProvider) {
    return new PlanDecomposeAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlanDecomposeAddActivity instance) {
    // Rejects a null activity before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
