/*
 * Dagger factory for the list model binding. get() and provide() both pull a ReportModel from
 * modelProvider, hand it to GroupModule.provideModel and null-check the result; nothing is cached
 * between calls.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ListContract;
import com.dallevo.wiiwork.mvp.modle.ReportModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ListContract.Model from GroupModule.provideModel, fed with the ReportModel from
 * modelProvider.
 */
public final class GroupModule_ProvideModelFactory implements Factory<ListContract.Model> {
  private final GroupModule module;

  /**
   * Asked on every provide(), so any sharing of one ReportModel depends on it.
   */
  private final Provider<ReportModel> modelProvider;

  public GroupModule_ProvideModelFactory(GroupModule module, Provider<ReportModel> modelProvider) {
    // The asserts run only with assertions enabled; otherwise a null argument fails on the first
    // get().
    assert module !=null;
    this.module = module;
    assert modelProvider !=null;
    this.modelProvider = modelProvider;
  }

  /**
   * Delegates so both entry points apply the same check.
   */
  @Override
  public ListContract.Model get() {
    return provide();
  }

  public ListContract.Model provide() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with the same argument rules.
   */
  public static Factory<ListContract.Model> create(GroupModule module,
      Provider<ReportModel> modelProvider) {
    return new GroupModule_ProvideModelFactory(module, modelProvider);
  }
}
