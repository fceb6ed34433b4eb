/*
 * Supplies PendingContract.View by asking the PendingModule for its stored view and null-checking
 * it each time.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.PendingContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view stored in PendingModule on every get(); no view is built here.
 */
public final class PendingModule_ProvideViewFactory
    implements Factory<PendingContract.View> {
  private final PendingModule module;

  /**
   * Only the module is needed, since provideView has no parameters.
   */
  public PendingModule_ProvideViewFactory(PendingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PendingContract.View get() {
    // A module constructed with a null view fails here, not at construction.
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the constructor, typed as Factory.
   */
  public static Factory<PendingContract.View> create(PendingModule module) {
    return new PendingModule_ProvideViewFactory(module);
  }
}
