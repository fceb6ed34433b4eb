/*
 * Builds ReportModel for Dagger. get() calls both providers, constructs the model with their
 * values in constructor order, then runs the members injector on it. No instance is held between
 * calls, and create() is only a static shorthand for the constructor.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ReportModel. It keeps no instance, so every get() returns a newly built
 * model.
 */
public final class ReportModel_Factory implements Factory<ReportModel> {
  private final MembersInjector<ReportModel> membersInjector;
  /**
   * Despite the name, this supplies the UserServiceManager and is passed as the first constructor
   * argument.
   */
  private final Provider<UserServiceManager> modelProvider;
  /**
   * Despite the name, this supplies the UserCacheManager and is passed as the second constructor
   * argument.
   */
  private final Provider<UserCacheManager> serviceProvider;

  public ReportModel_Factory(
      MembersInjector<ReportModel> membersInjector,
      Provider<UserServiceManager> modelProvider,
      Provider<UserCacheManager> serviceProvider) {
    // Skipped unless assertions are enabled. A null provider then surfaces only when get() calls
    // it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ReportModel get() {
    // The first provider supplies UserServiceManager and the second UserCacheManager, matching the
    // constructor order. Members are injected afterward.
    return MembersInjectors.injectMembers(
        membersInjector, new ReportModel(modelProvider.get(), serviceProvider.get()));
  }

  /**
   * Same argument order as the constructor, so swapping the two providers here would mismatch the
   * types Dagger expects.
   */
  public static Factory<ReportModel> create(
      MembersInjector<ReportModel> membersInjector,
      Provider<UserServiceManager> modelProvider,
      Provider<UserCacheManager> serviceProvider) {
    return new ReportModel_Factory(membersInjector, modelProvider, serviceProvider);
  }
}
