/*
 * Sets the OfficePresenter on a CreatGroupActivity. Callers build the injector once through create
 * or the constructor, then pass each activity to injectMembers. That method rejects null and
 * delegates to the base activity injector with the stored provider. The provider is the injector's
 * only state and is fixed when the injector is built, so the same injector works for any number of
 * activities.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Dagger members injector for CreatGroupActivity. It supplies the OfficePresenter through the base
 * activity's injector.
 */
public final class CreatGroupActivity_MembersInjector implements MembersInjector<CreatGroupActivity> {
  /**
   * Final reference shared across every injectMembers call on this injector.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public CreatGroupActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {  

    // This check only runs when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory over the constructor that returns the interface type.
   */
  public static MembersInjector<CreatGroupActivity> create(Provider<OfficePresenter> presenterProvider) {  
      return new CreatGroupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreatGroupActivity instance) {  
    // A null activity fails here with a clear message instead of failing later inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This class never calls get() on the provider; it leaves that to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
