package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.PendingModule;
import com.dallevo.wiiwork.ui.activity.waittodo.MessageSecretaryActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;

import common.AppComponent;
import dagger.Component;

/**
 * This component covers only the two screens below, and both take their bindings from PendingModule
 * and AppComponent.
 */
@ActivityScope
@Component(modules = PendingModule.class, dependencies = AppComponent.class)
public interface WaitToDoComponent {

    void inject(MessageSecretaryActivity messageSecretaryActivity);

    void inject(WaitToDoListActivity waitToDoListActivity);


}
