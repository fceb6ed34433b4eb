/*
 * Dagger members injector that fills an ApplyTemplateActivity's dependencies: the presenter
 * through the shared base-activity helper, and the copyToAdapter field from an EmployeeAdapter
 * provider. The framework calls injectMembers, which delegates to injectActivity. injectAdapter
 * sets only the adapter field, on its own.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplyTemplateActivity_MembersInjector implements MembersInjector<ApplyTemplateActivity> {
    private final Provider<EmployeeAdapter> adapterProvider;
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(ApplyTemplateActivity applyTemplateActivity) {
        injectActivity(applyTemplateActivity);
    }

    public ApplyTemplateActivity_MembersInjector(Provider<ProcessPresenter> provider, Provider<EmployeeAdapter> provider2) {
        // These asserts run only when the runtime has assertions enabled; otherwise a null
        // provider is stored as is.
        assert provider != null;
        this.mPresenterProvider = provider;
        assert provider2 != null;
        this.adapterProvider = provider2;
    }

    public static MembersInjector<ApplyTemplateActivity> create(Provider<ProcessPresenter> provider, Provider<EmployeeAdapter> provider2) {
        return new ApplyTemplateActivity_MembersInjector(provider, provider2);
    }

    public void injectActivity(ApplyTemplateActivity applyTemplateActivity) {
        // A null activity gets a NullPointerException before either field is touched, so no
        // partial injection happens.
        if (applyTemplateActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(applyTemplateActivity, this.mPresenterProvider);
            // Each injection asks the provider again, so which adapter arrives depends on how that
            // provider is scoped.
            applyTemplateActivity.copyToAdapter = this.adapterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public static void injectAdapter(ApplyTemplateActivity applyTemplateActivity, Provider<EmployeeAdapter> provider) {
        applyTemplateActivity.copyToAdapter = provider.get();
    }
}
