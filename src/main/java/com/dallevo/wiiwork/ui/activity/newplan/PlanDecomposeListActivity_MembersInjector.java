/*
 * Dagger member injector for PlanDecomposeListActivity. Its single presenter Provider is
 * forwarded, on each injectMembers call, to the base activity injector, which assigns the
 * presenter field.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanDecomposeListActivity_MembersInjector implements MembersInjector<PlanDecomposeListActivity> {

  private final Provider<PlanPresenter> presenterProvider;

  public PlanDecomposeListActivity_MembersInjector(Provider<PlanPresenter> presenterProvider) {
    // Active only with Java assertions enabled; without them a null provider passes this point.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlanDecomposeListActivity> create(
      Provider<PlanPresenter> presenterProvider) {
    return new PlanDecomposeListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlanDecomposeListActivity instance) {
    // Guards against a null activity before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
