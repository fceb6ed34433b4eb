/*
 * Dagger factory behind the attendance model binding. create() ties it to one module and one
 * AttendanceModel provider, and each get() pulls from that provider before calling the module. It
 * keeps no instance of its own, so any single-instance behaviour has to come from outside this
 * class.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.AttendanceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves AttendanceContract.Model by passing the AttendanceModel from attendanceModelProvider to
 * AttendanceModule.provideModel.
 */
public final class AttendanceModule_ProvideModelFactory
    implements Factory<AttendanceContract.Model> {
  private final AttendanceModule module;

  /**
   * Queried once per get(), so whether each call sees a new AttendanceModel depends on this
   * provider.
   */
  private final Provider<AttendanceModel> attendanceModelProvider;

  public AttendanceModule_ProvideModelFactory(
      AttendanceModule module, Provider<AttendanceModel> attendanceModelProvider) {
    // These asserts run only when assertions are enabled, so with them off a null module or
    // provider fails later, in get().
    assert module != null;
    this.module = module;
    assert attendanceModelProvider != null;
    this.attendanceModelProvider = attendanceModelProvider;
  }

  @Override
  public AttendanceContract.Model get() {
    // A null from provideModel throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideModel(attendanceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with the same argument rules.
   */
  public static Factory<AttendanceContract.Model> create(
      AttendanceModule module, Provider<AttendanceModel> attendanceModelProvider) {
    return new AttendanceModule_ProvideModelFactory(module, attendanceModelProvider);
  }
}
