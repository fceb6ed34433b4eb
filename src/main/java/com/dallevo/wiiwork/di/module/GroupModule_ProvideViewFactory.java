/*
 * Dagger factory exposing GroupModule's view. Every caller receives the same view object the
 * module was constructed with.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ListContract.View from GroupModule.provideView. Each get() asks the module again.
 */
public final class GroupModule_ProvideViewFactory implements Factory<ListContract.View> {
  private final GroupModule module;

  /**
   * With assertions off, a null module is stored, and the first provide() throws
   * NullPointerException.
   */
  public GroupModule_ProvideViewFactory(GroupModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public ListContract.View get() {
    return provide();
  }

  public ListContract.View provide() {
    // A null view throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListContract.View> create(GroupModule module) {
    return new GroupModule_ProvideViewFactory(module);
  }
}
