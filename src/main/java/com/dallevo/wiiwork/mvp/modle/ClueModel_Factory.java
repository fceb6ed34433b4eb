package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ClueModel. Nothing is cached here, so each get() constructs a fresh model.
 */
public final class ClueModel_Factory implements Factory<ClueModel> {
  private final MembersInjector<ClueModel> membersInjector;
  private final Provider<UserServiceManager> modelProvider;
  private final Provider<UserCacheManager> serviceProvider;

  public ClueModel_Factory(
      MembersInjector<ClueModel> membersInjector,
      Provider<UserServiceManager> modelProvider,
      Provider<UserCacheManager> serviceProvider) {
    // Effective only with assertions enabled. Otherwise a null provider fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ClueModel get() {
    // modelProvider gives UserServiceManager and serviceProvider gives UserCacheManager, in
    // constructor order. Injection of members follows construction.
    return MembersInjectors.injectMembers(
        membersInjector, new ClueModel(modelProvider.get(), serviceProvider.get()));
  }

  public static Factory<ClueModel> create(
      MembersInjector<ClueModel> membersInjector,
      Provider<UserServiceManager> modelProvider,
      Provider<UserCacheManager> serviceProvider) {
    return new ClueModel_Factory(membersInjector, modelProvider, serviceProvider);
  }
}
