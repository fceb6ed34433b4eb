/*
 * Dagger members injector for TitleRightActivity. injectMembers forwards to injectActivity, which
 * checks for null and has BaseActivity_MembersInjector assign the presenter from the stored
 * provider.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter into {@link TitleRightActivity}.
 */
public final class TitleRightActivity_MembersInjector implements MembersInjector<TitleRightActivity> {
  /**
   * Uses an OfficePresenter provider, matching the presenter type TitleRightActivity declares.
   */
  private final Provider<OfficePresenter> mPresenterProvider;

  public TitleRightActivity_MembersInjector(Provider<OfficePresenter> mPresenterProvider) {
    // Effective only with assertions enabled. Otherwise null is accepted.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equal to the constructor; each call returns a separate injector.
   */
  public static MembersInjector<TitleRightActivity> create(Provider<OfficePresenter> mPresenterProvider) {
      return new TitleRightActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TitleRightActivity instance) {
    // All the work happens in injectActivity, which is public and gives the same result when
    // called directly.
    injectActivity(instance);
  }

  /**
   * Calling this directly skips nothing: it performs the same check and injection as
   * injectMembers.
   */
  public void injectActivity(TitleRightActivity instance) {
    // Throws NullPointerException for a null activity before injecting.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Delegates to BaseActivity_MembersInjector to set the presenter.
      BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
