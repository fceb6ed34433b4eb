/*
 * Dagger factory for the RecyclerView.Adapter binding. It keeps no adapter, so sharing one
 * EmployeeAdapter across injection points depends on scoping applied outside this class.
 */
package com.dallevo.wiiwork.di.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RecyclerView.Adapter from CustomerModule.provideAdapter. Each get() creates a
 * new EmployeeAdapter.
 */
public final class CustomerModule_ProvideAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final CustomerModule module;

  /**
   * With assertions off, a null module is accepted, and the first provide() throws
   * NullPointerException.
   */
  public CustomerModule_ProvideAdapterFactory(CustomerModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provide();
  }

  public RecyclerView.Adapter provide() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(CustomerModule module) {
    return new CustomerModule_ProvideAdapterFactory(module);
  }
}
