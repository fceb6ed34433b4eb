/*
 * Declares a Dagger component that injects the three wage screens from WagesModule plus the
 * provision methods exposed by AppComponent. A caller builds it with an AppComponent and then
 * calls inject before any injected field is used.
 */
package com.dallevo.wiiwork.di.component;

import dagger.Component;
import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.WagesModule;
import com.dallevo.wiiwork.ui.activity.wages.ShowWagesActivity;
import com.dallevo.wiiwork.ui.activity.wages.VerificationActivity;
import com.dallevo.wiiwork.ui.activity.wages.WagesActivity;
import common.AppComponent;

/**
 * @description 薪资模块Component
 */
@ActivityScope
@Component(modules = WagesModule.class, dependencies = AppComponent.class)
public interface WagesComponent {
    void inject(VerificationActivity activity);
    void inject(WagesActivity activity);
    void inject(ShowWagesActivity activity);

}
