package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.OrderItemModule;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemActivity;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemManegenActivity;
import com.dallevo.wiiwork.ui.fragemnt.OrderItemFragment;

import common.AppComponent;
import dagger.Component;

/**
 * Bindings come from OrderItemModule plus whatever AppComponent exposes. Any instance needs
 * an AppComponent to be built.
 */
@ActivityScope
@Component(modules = OrderItemModule.class, dependencies = AppComponent.class)
public interface OrderItemComponent {
    void inject(OrderItemActivity orderItemActivity);

    void inject(OrderItemManegenActivity orderItemManegenActivity);

    /**
     * Fragments share scoped objects with an activity only when both use the same instance.
     */
    void inject(OrderItemFragment orderItemFragment);

}
