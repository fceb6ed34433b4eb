/*
 * Supplies OfficeContract.OfficeModel to Dagger. The constructor or create stores a PageModule and
 * a WiiworkModel provider. Each get() then pulls a WiiworkModel, hands it to provideModel and
 * null-checks what comes back.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.WiiworkModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves OfficeContract.OfficeModel by passing the WiiworkModel from modelProvider to
 * PageModule.provideModel.
 */
public final class PageModule_ProvideModelFactory
    implements Factory<OfficeContract.OfficeModel> {
  private final PageModule module;

  /**
   * This provider is asked again on every get() and nothing here keeps the result, so whether
   * callers share one WiiworkModel depends entirely on this provider.
   */
  private final Provider<WiiworkModel> modelProvider;

  public PageModule_ProvideModelFactory(PageModule module, Provider<WiiworkModel> modelProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument surfaces later, in
    // get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public OfficeContract.OfficeModel get() {
    // A null from provideModel throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point gives the same object as the constructor, typed as the Factory
   * interface.
   */
  public static Factory<OfficeContract.OfficeModel> create(PageModule module, Provider<WiiworkModel> modelProvider) {
    return new PageModule_ProvideModelFactory(module, modelProvider);
  }
}
