/*
 * Dagger MembersInjector for SelectIndustryActivity that captures a provider at construction and,
 * on each injectMembers call, passes it with the target activity to the framework's base injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter of a SelectIndustryActivity; this screen takes a CustomerPresenter rather
 * than an OrderPresenter.
 */
public final class SelectIndustryActivityInjector implements MembersInjector<SelectIndustryActivity> {
  private final Provider<CustomerPresenter> presenter;

  public SelectIndustryActivityInjector(Provider<CustomerPresenter> presenter) {  
    // The assert runs only with assertions enabled, so otherwise a null provider is stored
    // unchecked.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<SelectIndustryActivity> create(Provider<CustomerPresenter> presenter) {  
      return new SelectIndustryActivityInjector(presenter);
  }

  @Override
  public void injectMembers(SelectIndustryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same base injector serves both presenter types, and it receives the provider itself
    // rather than a presenter obtained from it.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
