package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects nothing beyond the presenter shared by all base activities; the activity declares no
 * further injected members here.
 */
public final class SelectAllProfessionalTitleActivity_MembersInjector implements MembersInjector<SelectAllProfessionalTitleActivity> {
  private final Provider<ApiPresenter> presenterProvider;

  public SelectAllProfessionalTitleActivity_MembersInjector(Provider<ApiPresenter> presenterProvider) {	
    // Effective only when assertions are enabled; otherwise null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectAllProfessionalTitleActivity> create(Provider<ApiPresenter> presenterProvider) {
    return new SelectAllProfessionalTitleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectAllProfessionalTitleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider itself, so the base injector controls when get() is called.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
