/*
 * Supplies ProductContract.ProductModel. A ProductModule and a ProductModel provider are held from
 * construction. Each get() fetches a ProductModel, passes it through provideModel and fails on a
 * null result.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.ProductModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves ProductContract.ProductModel by passing the ProductModel from providerProvider to
 * ProductModule.provideModel.
 */
public final class ProductModule_ProvideModelFactory
    implements Factory<ProductContract.ProductModel> {
  private final ProductModule module;

  /**
   * Queried on every get(). This factory keeps no instance, so reuse of a ProductModel is decided
   * by this provider.
   */
  private final Provider<ProductModel> providerProvider;

  public ProductModule_ProvideModelFactory(ProductModule module, Provider<ProductModel> providerProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument fails later, in
    // get().
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public ProductContract.ProductModel get() {
    // A null from provideModel throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the Factory interface type.
   */
  public static Factory<ProductContract.ProductModel> create(ProductModule module, Provider<ProductModel> providerProvider) {
    return new ProductModule_ProvideModelFactory(module, providerProvider);
  }
}
