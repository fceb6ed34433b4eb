/*
 * Lets Dagger complete a CreateCompanyActivity built elsewhere. The constructor keeps one
 * provider, and each injectMembers call checks the activity for null before passing that same
 * provider to the base step.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Gives an existing CreateCompanyActivity its OfficePresenter provider through the base activity's
 * presenter injection.
 */
public final class CreateCompanyActivity_MembersInjector implements MembersInjector<CreateCompanyActivity> {
  private final Provider<OfficePresenter> presenter;

  public CreateCompanyActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // This null check exists only when assertions are enabled; in normal runs a null provider is
    // accepted silently.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<CreateCompanyActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new CreateCompanyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateCompanyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is set by the base step, not here, so this class holds no logic of its
    // own beyond the null check.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
