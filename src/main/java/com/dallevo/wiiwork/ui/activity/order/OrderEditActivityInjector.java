package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.WorkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter of an OrderEditActivity from a WorkPresenter provider.
 */
public final class OrderEditActivityInjector implements MembersInjector<OrderEditActivity> {
  private final Provider<WorkPresenter> presenter;

  public OrderEditActivityInjector(Provider<WorkPresenter> presenter) {  
    // Without assertions enabled, a null provider is accepted and stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderEditActivity> create(Provider<WorkPresenter> presenter) {  
      return new OrderEditActivityInjector(presenter);
  }

  @Override
  public void injectMembers(OrderEditActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
