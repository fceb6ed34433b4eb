/*
 * Dagger member injector for PlanDraftsActivity that fills two fields from two Providers: the
 * presenter, through the base activity injector, and planDraftAdapter, by direct assignment. Each
 * injectMembers call makes its own get on the adapter Provider, so whether activities share one
 * adapter depends on that Provider's scope.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.PlanDraftAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanDraftsActivity_MembersInjector implements MembersInjector<PlanDraftsActivity> {

  private final Provider<PlanPresenter> presenterProvider;

  private final Provider<PlanDraftAdapter> adapterProvider;

  public PlanDraftsActivity_MembersInjector(Provider<PlanPresenter> presenterProvider,
                                            Provider<PlanDraftAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    // Like the presenter check, this runs only when Java assertions are enabled.
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PlanDraftsActivity> create(
      Provider<PlanPresenter> presenterProvider,
      Provider<PlanDraftAdapter> adapterProvider) {
    return new PlanDraftsActivity_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PlanDraftsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    // Direct assignment from another class means planDraftAdapter cannot be private. It is set
    // after the presenter.
    instance.planDraftAdapter = adapterProvider.get();
  }

  /**
   * Sets only the adapter field, with the same effect as the second step of injectMembers. A null
   * instance throws NullPointerException at the field write.
   */
  public static void injectAdapter(PlanDraftsActivity instance, Provider<PlanDraftAdapter> adapterProvider) {
    instance.planDraftAdapter = adapterProvider.get();
  }
}
