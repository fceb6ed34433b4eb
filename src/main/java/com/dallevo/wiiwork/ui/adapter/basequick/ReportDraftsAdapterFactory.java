/*
 * Supplies ReportDraftsAdapter instances to Dagger. Each get() constructs a new adapter and then
 * applies the members injector to it.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReportDraftsAdapterFactory implements Factory<ReportDraftsAdapter> {
  private final MembersInjector<ReportDraftsAdapter> provider;

  public ReportDraftsAdapterFactory(MembersInjector<ReportDraftsAdapter> provider) {  
    assert provider != null;
    // The provider must be non-null, and this is checked only when assertions are enabled at
    // runtime.
    this.provider = provider;
  }

  @Override
  public ReportDraftsAdapter get() {
    return MembersInjectors.injectMembers(provider, new ReportDraftsAdapter());
  }

  public static Factory<ReportDraftsAdapter> create(MembersInjector<ReportDraftsAdapter> provider) {  
    return new ReportDraftsAdapterFactory(provider);
  }
}
