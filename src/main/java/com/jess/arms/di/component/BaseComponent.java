/*
 * Dagger component built from AppModule and scoped @Singleton, whose inject method fills a
 * BaseApplication's injectable members.
 */
package com.jess.arms.di.component;

import dagger.Component;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.module.AppModule;

import javax.inject.Singleton;

@Component(modules = AppModule.class)
@Singleton
public interface BaseComponent {
    void inject(BaseApplication application);
}
