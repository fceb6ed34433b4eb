package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.modle.CustomerSettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies EmptyContract.Model by passing the CustomerSettingModel from modelProvider through
 * SearchContractModule.provideModel.
 */
public final class SearchModelFactory implements Factory<EmptyContract.Model> {
  private final SearchContractModule module;

  private final Provider<CustomerSettingModel> modelProvider;

  public SearchModelFactory(SearchContractModule module,
      Provider<CustomerSettingModel> modelProvider) {
    // Checked only with assertions enabled; otherwise a null argument throws on the first get().
    assert module !=null;
    this.module = module;
    assert modelProvider !=null;
    this.modelProvider = modelProvider;
  }

  @Override
  public EmptyContract.Model get() {
    return provide();
  }

  public EmptyContract.Model provide() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmptyContract.Model> create(SearchContractModule module,
      Provider<CustomerSettingModel> modelProvider) {
    return new SearchModelFactory(module, modelProvider);
  }
}
