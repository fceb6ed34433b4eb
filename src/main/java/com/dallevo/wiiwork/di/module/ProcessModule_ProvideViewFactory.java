/*
 * Supplies ProcessContract.ProcessView by asking ProcessModule for its stored view and
 * null-checking it each time.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the ProcessView stored in ProcessModule on every get(); nothing is built here.
 */
public final class ProcessModule_ProvideViewFactory
    implements Factory<ProcessContract.ProcessView> {
  private final ProcessModule module;

  /**
   * Only the module is kept, as provideView takes no parameters.
   */
  public ProcessModule_ProvideViewFactory(ProcessModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProcessContract.ProcessView get() {
    // A module built with a null view fails here, not at construction.
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, typed as Factory.
   */
  public static Factory<ProcessContract.ProcessView> create(ProcessModule module) {
    return new ProcessModule_ProvideViewFactory(module);
  }
}
