package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.ListModule;
import com.dallevo.wiiwork.ui.activity.waittodo.MessageSecretaryActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;

import common.AppComponent;
import dagger.Component;

/**
 * This component covers only the two screens below, and both take their bindings from ListModule
 * and AppComponent.
 */
@ActivityScope
@Component(modules = ListModule.class, dependencies = AppComponent.class)
public interface WaitToDoComponent {

    void inject(MessageSecretaryActivity messageSecretaryActivity);

    void inject(WaitToDoListActivity waitToDoListActivity);


}
