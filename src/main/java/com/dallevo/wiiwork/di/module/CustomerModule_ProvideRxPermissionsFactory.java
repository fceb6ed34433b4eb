/*
 * Dagger factory for the RxPermissions binding. get() delegates to provide(), which asks the
 * module and null-checks the result, holding nothing between calls.
 */
package com.dallevo.wiiwork.di.module;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RxPermissions from CustomerModule.provideRxPermissions. Each get() runs provideRxPermissions again.
 */
public final class CustomerModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final CustomerModule module;

  public CustomerModule_ProvideRxPermissionsFactory(CustomerModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provide();
  }

  /**
   * Each call reaches view.getHostActivity() inside the module, so a module built with a null view
   * fails on this call.
   */
  public RxPermissions provide() {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(CustomerModule module) {
    return new CustomerModule_ProvideRxPermissionsFactory(module);
  }
}
