/*
 * Fills a CustomAnalysisFragment's dependencies. The presenter provider goes in through the base
 * fragment injector, then both ranking adapter fields are set directly from one adapter provider.
 * The constructor and create only store the providers, and nothing is fetched from them until
 * injectMembers runs. The two static inject methods each set one adapter field on its own.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.CusNumRankingAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomAnalysisFragmentMembersInjector implements MembersInjector<CustomAnalysisFragment> {
  private final Provider<CustomerPresenter> presenter;

  private final Provider<CusNumRankingAdapter> adapter;

  public CustomAnalysisFragmentMembersInjector(Provider<CustomerPresenter> presenter,
      Provider<CusNumRankingAdapter> adapter) {
    // Java assertions run only when enabled. With them off, a null provider is stored here and
    // fails with NullPointerException at the first get().
    assert presenter != null;
    this.presenter = presenter;
    assert adapter != null;
    this.adapter = adapter;
  }

  public static MembersInjector<CustomAnalysisFragment> create(
      Provider<CustomerPresenter> presenter, Provider<CusNumRankingAdapter> adapter) {
    return new CustomAnalysisFragmentMembersInjector(presenter, adapter);
  }

  @Override
  public void injectMembers(CustomAnalysisFragment instance) {
    // A null target is rejected before any provider is touched, so a failed call does no provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
    // Both adapter fields are filled from the same provider
    instance.cusNumAdapter = adapter.get();
    // Each get() is a separate request to the provider. Whether both fields end up with one shared
    // adapter depends on how that provider is scoped.
    instance.newAddAdapter = adapter.get();
  }

  /**
   * Sets only cusNumAdapter. There is no null check on instance, so a null target throws on the
   * field write.
   */
  public static void injectAdapter(CustomAnalysisFragment instance,
      Provider<CusNumRankingAdapter> adapter) {
    instance.cusNumAdapter = adapter.get();
  }

  public static void injectSecondAdapter(CustomAnalysisFragment instance,
      Provider<CusNumRankingAdapter> adapter) {
    instance.newAddAdapter = adapter.get();
  }
}
