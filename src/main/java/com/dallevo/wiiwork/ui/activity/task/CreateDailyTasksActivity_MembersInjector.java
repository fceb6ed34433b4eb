/*
 * Fills the injectable fields of a CreateDailyTasksActivity from two providers: the presenter goes
 * through the base activity's injector, and the participant adapter is set directly. An instance
 * comes from create, and injectMembers is then called once for each activity.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("UnqualifiedFieldAccess")
public final class CreateDailyTasksActivity_MembersInjector implements MembersInjector<CreateDailyTasksActivity> {
  private final Provider<TaskPresenter> presenterProvider;

  private final Provider<EmployeeAdapter> adapterProvider;

  public CreateDailyTasksActivity_MembersInjector(
      Provider<TaskPresenter> presenterProvider, 
      Provider<EmployeeAdapter> adapterProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider goes
    // unnoticed until injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(CreateDailyTasksActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    // Each injection calls get, so the activity receives whatever the provider hands out at that
    // moment.
    instance.participantAdapter = adapterProvider.get();
  }

  public static MembersInjector<CreateDailyTasksActivity> create(Provider<TaskPresenter> presenterProvider, Provider<EmployeeAdapter> adapterProvider) {
    return new CreateDailyTasksActivity_MembersInjector(presenterProvider, adapterProvider);
  }

  public static void injectAdapter(CreateDailyTasksActivity instance, Provider<EmployeeAdapter> adapterProvider) {
    instance.participantAdapter = adapterProvider.get();
  }
}
