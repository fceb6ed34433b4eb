/*
 * Supplies TaskContract.TaskView by fetching the view held in TaskModule and null-checking it each
 * time.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.TaskContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the TaskView stored in TaskModule on every get(); nothing is built here.
 */
public final class TaskModule_ProvideViewFactory
    implements Factory<TaskContract.TaskView> {
  private final TaskModule module;

  /**
   * Only the module is required, because provideView has no parameters.
   */
  public TaskModule_ProvideViewFactory(TaskModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TaskContract.TaskView get() {
    // A module constructed with a null view fails here, not at construction.
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returned as Factory.
   */
  public static Factory<TaskContract.TaskView> create(TaskModule module) {
    return new TaskModule_ProvideViewFactory(module);
  }
}
