/*
 * Supplies TaskContract.TaskModel. The factory stores a TaskModule and a TaskModel provider. Every
 * get() pulls a TaskModel, sends it through provideModel and rejects a null.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.TaskModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves TaskContract.TaskModel by passing the TaskModel from providerProvider to
 * TaskModule.provideModel.
 */
public final class TaskModule_ProvideModelFactory
    implements Factory<TaskContract.TaskModel> {
  private final TaskModule module;

  /**
   * Asked again on each get(). No result is cached here, so sharing of the TaskModel depends on
   * this provider.
   */
  private final Provider<TaskModel> providerProvider;

  public TaskModule_ProvideModelFactory(TaskModule module, Provider<TaskModel> providerProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument fails later, in get().
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public TaskContract.TaskModel get() {
    // A null from provideModel throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<TaskContract.TaskModel> create(TaskModule module, Provider<TaskModel> providerProvider) {
    return new TaskModule_ProvideModelFactory(module, providerProvider);
  }
}
