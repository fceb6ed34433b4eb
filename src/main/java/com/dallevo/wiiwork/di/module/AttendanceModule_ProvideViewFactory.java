/*
 * Dagger factory that exposes the attendance view to the graph. Because it only forwards to
 * AttendanceModule.provideView, every caller gets the same view object the module was built with.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the attendance view stored in AttendanceModule on every get(); nothing is built here.
 */
public final class AttendanceModule_ProvideViewFactory
    implements Factory<AttendanceContract.View> {
  private final AttendanceModule module;

  /**
   * With assertions off, a null module is kept and get() throws NullPointerException on its first
   * call.
   */
  public AttendanceModule_ProvideViewFactory(AttendanceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AttendanceContract.View get() {
    // A module constructed with a null view fails here, not at construction.
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttendanceContract.View> create(AttendanceModule module) {
    return new AttendanceModule_ProvideViewFactory(module);
  }
}
