/*
 * Supplies a TaskDetailActivity with a TaskPresenter and an EmployeeAdapter. injectMembers
 * delegates to injectActivity, which first passes the presenter provider to
 * BaseActivity_MembersInjector and then writes the adapter provider's get() result straight into
 * the activity's adapter field.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailActivityInjector implements MembersInjector<TaskDetailActivity>{

    private final Provider<TaskPresenter> presenterProvider;
    private final Provider<EmployeeAdapter> adapterProvider;

    @Override
    public void injectMembers(TaskDetailActivity instance) {
        injectActivity(instance);
    }

    public TaskDetailActivityInjector(Provider<TaskPresenter> presenterProvider, Provider<EmployeeAdapter> adapterProvider) {
        // Both asserts run only when Java assertions are enabled, so null providers are otherwise
        // accepted here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<TaskDetailActivity> create(
            Provider<TaskPresenter> presenterProvider, Provider<EmployeeAdapter> adapterProvider) {
        return new TaskDetailActivityInjector(presenterProvider, adapterProvider);
    }

    public void injectActivity(TaskDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
        // Each injection takes a new get() from the provider. Injecting the same activity again
        // may therefore replace its adapter, depending on how the provider scopes its instances.
        instance.adapter = adapterProvider.get();
    }

    /**
     * Sets only the adapter. Unlike injectActivity it has no explicit null check, so a null
     * instance throws NullPointerException at the field assignment, after get() has already run.
     */
    public static void injectAdapter(TaskDetailActivity instance, Provider<EmployeeAdapter> providerProvider) {
         instance.adapter = providerProvider.get();
    }

}
