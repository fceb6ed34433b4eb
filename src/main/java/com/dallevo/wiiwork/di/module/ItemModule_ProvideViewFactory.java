package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.TaskContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the TaskView stored in ItemModule on every get(); nothing is built here.
 */
public final class ItemModule_ProvideViewFactory
    implements Factory<TaskContract.TaskView> {
  private final ItemModule module;

  public ItemModule_ProvideViewFactory(ItemModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TaskContract.TaskView get() {
    // A module constructed with a null view fails here, not at construction.
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskContract.TaskView> create(ItemModule module) {
    return new ItemModule_ProvideViewFactory(module);
  }
}
