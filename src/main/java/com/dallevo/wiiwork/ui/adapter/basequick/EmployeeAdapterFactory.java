/*
 * Supplies EmployeeAdapter instances to Dagger. Each get() builds a fresh adapter and then runs
 * the members injector over it, so callers never share an instance.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EmployeeAdapterFactory implements Factory<EmployeeAdapter> {
  private final MembersInjector<EmployeeAdapter> provider;

  public EmployeeAdapterFactory(MembersInjector<EmployeeAdapter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public EmployeeAdapter get() {
    // The no-argument constructor runs first, so the app component must already be available when
    // get() is called.
    return MembersInjectors.injectMembers(provider, new EmployeeAdapter());
  }

  public static Factory<EmployeeAdapter> create(MembersInjector<EmployeeAdapter> provider) {  
    return new EmployeeAdapterFactory(provider);
  }
}
