package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ListContract.View2 from ClientModule2.provideView. Each get() asks the module again.
 */
public final class HomeViewFactory implements Factory<ListContract.View2> {
  private final ClientModule2 module;

  public HomeViewFactory(ClientModule2 module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public ListContract.View2 get() {
    return provide();
  }

  public ListContract.View2 provide() {
    // A null view throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListContract.View2> create(ClientModule2 module) {
    return new HomeViewFactory(module);
  }
}
