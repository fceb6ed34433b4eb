package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.EmptyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EmptyContract.View2 from SearchContractModule.provideView, which is the view given to
 * that module's constructor.
 */
public final class SearchViewFactory implements Factory<EmptyContract.View2> {
  private final SearchContractModule module;

  public SearchViewFactory(SearchContractModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public EmptyContract.View2 get() {
    return provide();
  }

  public EmptyContract.View2 provide() {
    // Throws NullPointerException with this message when that view is null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmptyContract.View2> create(SearchContractModule module) {
    return new SearchViewFactory(module);
  }
}
