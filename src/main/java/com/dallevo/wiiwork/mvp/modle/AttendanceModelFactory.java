/*
 * Builds AttendanceModel instances for Dagger. get takes one value from each provider, constructs
 * a new model, runs member injection on it and returns it, so every call to get yields a new
 * instance.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AttendanceModelFactory implements Factory<AttendanceModel> {
  private final MembersInjector<AttendanceModel> membersInjector;
  /**
   * Supplies the first constructor argument, the UserServiceManager; serviceProvider supplies the
   * UserCacheManager.
   */
  private final Provider<UserServiceManager> modelProvider;
  private final Provider<UserCacheManager> serviceProvider;

  public AttendanceModelFactory(
      MembersInjector<AttendanceModel> membersInjector,
      Provider<UserServiceManager> modelProvider,
      Provider<UserCacheManager> serviceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // only when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AttendanceModel get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AttendanceModel(modelProvider.get(), serviceProvider.get()));
  }

  public static Factory<AttendanceModel> create(
      MembersInjector<AttendanceModel> membersInjector,
      Provider<UserServiceManager> modelProvider,
      Provider<UserCacheManager> serviceProvider) {
    return new AttendanceModelFactory(membersInjector, modelProvider, serviceProvider);
  }
}
