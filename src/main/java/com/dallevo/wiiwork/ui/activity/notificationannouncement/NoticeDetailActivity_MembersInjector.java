/*
 * Dagger MembersInjector for NoticeDetailActivity that stores an OfficePresenter provider at
 * construction and forwards it on every injectMembers call. Only the base-activity presenter is
 * set; the activity's own fields are left alone.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for NoticeDetailActivity that only sets mPresenter, through
 * BaseActivity_MembersInjector.
 */
public final class NoticeDetailActivity_MembersInjector implements MembersInjector<NoticeDetailActivity> {
  /**
   * Final, so the same provider serves every activity this injector handles.
   */
  private final Provider<OfficePresenter> mPresenterProvider;

  public NoticeDetailActivity_MembersInjector(Provider<OfficePresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NoticeDetailActivity instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is forwarded rather than resolved, leaving when get() runs to the base
    // injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

  public static MembersInjector<NoticeDetailActivity> create(Provider<OfficePresenter> mPresenterProvider) {
    // Gives a new injector per call, equivalent to the constructor.
    return new NoticeDetailActivity_MembersInjector(mPresenterProvider);
  }
}
