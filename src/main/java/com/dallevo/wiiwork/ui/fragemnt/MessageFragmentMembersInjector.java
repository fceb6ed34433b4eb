/*
 * Sets the OfficePresenter on a MessageFragment. The constructor stores the provider, create wraps
 * it in a new injector, and injectMembers hands it to the base fragment injector after checking
 * the target.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects an OfficePresenter through the base fragment's injector. This is the only member set.
 */
public final class MessageFragmentMembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<OfficePresenter> presenter;

  public MessageFragmentMembersInjector(Provider<OfficePresenter> presenter) {
    // This check runs only when assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<MessageFragment> create(Provider<OfficePresenter> presenter) {
    return new MessageFragmentMembersInjector(presenter);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    if (instance == null) {
      // A null fragment throws NullPointerException here before the base injector is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
