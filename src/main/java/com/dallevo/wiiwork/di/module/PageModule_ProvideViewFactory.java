/*
 * Dagger factory that hands out the view held by a PageModule; each get call asks the module again
 * and throws with the given message instead of returning null.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageModule_ProvideViewFactory
    implements Factory<OfficeContract.OfficeView> {
  private final PageModule module;

  public PageModule_ProvideViewFactory(PageModule module) {
    // This check runs only when Java assertions are enabled; otherwise a null module fails at the
    // first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public OfficeContract.OfficeView get() {
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfficeContract.OfficeView> create(PageModule module) {
    return new PageModule_ProvideViewFactory(module);
  }
}
