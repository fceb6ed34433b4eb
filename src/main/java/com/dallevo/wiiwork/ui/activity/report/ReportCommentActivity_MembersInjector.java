/*
 * injectMembers does no work itself and calls injectActivity, which holds the null check and the
 * single hand-off to the base injector, so callers of either method get the same checks.
 */
package com.dallevo.wiiwork.ui.activity.report;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for ReportCommentActivity. Its only injection hands the OfficePresenter
 * provider to BaseActivity_MembersInjector.injectMPresenter.
 */
public final class ReportCommentActivity_MembersInjector implements MembersInjector<ReportCommentActivity> {
  /**
   * The provider itself, not a presenter taken from it, is what gets passed on.
   */
  private final Provider<OfficePresenter> presenter;

  public ReportCommentActivity_MembersInjector(Provider<OfficePresenter> presenter) {
    // Checked only with assertions enabled; otherwise a null provider is stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<ReportCommentActivity> create(Provider<OfficePresenter> presenter) {  
      return new ReportCommentActivity_MembersInjector(presenter);
  }

  @Override
  public void injectMembers(ReportCommentActivity instance) {  
    injectActivity(instance);
  }

  public  void injectActivity(ReportCommentActivity instance) {
    // Fails fast here, so the base injector never receives a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
