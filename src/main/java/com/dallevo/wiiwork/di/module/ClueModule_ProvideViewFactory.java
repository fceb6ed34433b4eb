/*
 * Dagger factory that exposes ClueModule's view. get() and provide() read it from the module on
 * every call, so all callers get the view the module was built with.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ClueContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ClueContract.View from ClueModule.provideView, which is the view passed to
 * that module's constructor.
 */
public final class ClueModule_ProvideViewFactory implements Factory<ClueContract.View> {
  private final ClueModule module;

  /**
   * With assertions off, a null module is stored, and the first provide() throws
   * NullPointerException.
   */
  public ClueModule_ProvideViewFactory(ClueModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public ClueContract.View get() {
    return provide();
  }

  public ClueContract.View provide() {
    // Fails with NullPointerException when that view was null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClueContract.View> create(ClueModule module) {
    return new ClueModule_ProvideViewFactory(module);
  }
}
