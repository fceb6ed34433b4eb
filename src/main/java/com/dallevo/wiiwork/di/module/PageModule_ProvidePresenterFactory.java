package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.WiiworkModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves OfficeContract.OfficeModel by passing the WiiworkModel from providerProvider to
 * PageModule.providePresenter.
 */
public final class PageModule_ProvidePresenterFactory
    implements Factory<OfficeContract.OfficeModel> {
  private final PageModule module;

  private final Provider<WiiworkModel> providerProvider;

  public PageModule_ProvidePresenterFactory(PageModule module, Provider<WiiworkModel> providerProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument surfaces later, in
    // get().
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public OfficeContract.OfficeModel get() {
    // A null from providePresenter throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.providePresenter(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfficeContract.OfficeModel> create(PageModule module, Provider<WiiworkModel> providerProvider) {
    return new PageModule_ProvidePresenterFactory(module, providerProvider);
  }
}
