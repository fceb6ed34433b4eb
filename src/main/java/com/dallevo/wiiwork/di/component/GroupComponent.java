/*
 * Declares the injection entry points for two group screens, built from a GroupModule plus an
 * AppComponent dependency. With ActivityScope, scoped module bindings are shared only within one
 * built component instance.
 */
package com.dallevo.wiiwork.di.component;

import dagger.Component;
import com.hyphenate.chatuidemo.ui.GroupDetailsActivity;
import com.hyphenate.chatuidemo.ui.NewGroupActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.GroupModule;
import common.AppComponent;

/**
 * @description 群聊模块Component
 */
@ActivityScope
@Component(modules = GroupModule.class, dependencies = AppComponent.class)
public interface GroupComponent {
    /**
     * These activities come from outside this app's packages. The import fixes which
     * GroupDetailsActivity and NewGroupActivity are meant when names clash.
     */
    void inject(GroupDetailsActivity activity);
    void inject(NewGroupActivity activity);
}
