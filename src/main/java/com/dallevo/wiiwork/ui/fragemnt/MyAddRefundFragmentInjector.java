/*
 * A Dagger members injector that supplies a MyAddRefundFragment's presenter from a Provider of
 * PaymentPresenter. It is built through create or the constructor, and injectMembers is then
 * called on each fragment instance.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a MyAddRefundFragment its PaymentPresenter through the shared base-fragment presenter
 * injection.
 */
public final class MyAddRefundFragmentInjector implements MembersInjector<MyAddRefundFragment> {
  private final Provider<PaymentPresenter> presenterProvider;

  public MyAddRefundFragmentInjector(Provider<PaymentPresenter> presenterProvider) {
    // This only guards against a null provider when assertions are enabled at runtime; otherwise
    // null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAddRefundFragment> create(Provider<PaymentPresenter> presenterProvider) {
    return new MyAddRefundFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAddRefundFragment instance) {
    // Rejects a null fragment with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider object is passed through; this method never calls get() itself.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
