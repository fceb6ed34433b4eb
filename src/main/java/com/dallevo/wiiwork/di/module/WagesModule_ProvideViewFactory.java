/*
 * Supplies WagesContract.WagesView by returning the view stored in WagesModule after a null check
 * on each get().
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.WagesContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the WagesView stored in WagesModule on every get(); nothing is created or cached
 * here.
 */
public final class WagesModule_ProvideViewFactory
    implements Factory<WagesContract.WagesView> {
  private final WagesModule module;

  /**
   * Holds only the module, since provideView needs no arguments.
   */
  public WagesModule_ProvideViewFactory(WagesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WagesContract.WagesView get() {
    // A module constructed with a null view fails here, not when it is built.
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, exposed through the Factory type.
   */
  public static Factory<WagesContract.WagesView> create(WagesModule module) {
    return new WagesModule_ProvideViewFactory(module);
  }
}
