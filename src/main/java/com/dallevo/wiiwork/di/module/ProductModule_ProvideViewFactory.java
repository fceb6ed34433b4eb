/*
 * Supplies ProductContract.ProductView by returning ProductModule's stored view after a null check
 * on each get().
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ProductContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the ProductView stored in ProductModule on every get(); no view is created or cached
 * here.
 */
public final class ProductModule_ProvideViewFactory
    implements Factory<ProductContract.ProductView> {
  private final ProductModule module;

  /**
   * Keeps just the module, since provideView takes no arguments.
   */
  public ProductModule_ProvideViewFactory(ProductModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProductContract.ProductView get() {
    // A module constructed with a null view fails here, not when it is built.
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives what the constructor gives, typed as Factory.
   */
  public static Factory<ProductContract.ProductView> create(ProductModule module) {
    return new ProductModule_ProvideViewFactory(module);
  }
}
