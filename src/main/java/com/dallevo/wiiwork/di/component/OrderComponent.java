/*
 * Dagger generates the implementation of this interface. It is built with an AppComponent instance
 * and takes its bindings from OrderModule and from whatever AppComponent exposes. Each order
 * screen or fragment calls the inject overload for its own class, and Dagger then fills that
 * object's @Inject fields from the component's bindings.
 */
package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.ui.activity.customer.CustomOrderListActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverListActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverSetActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderCenterActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderEditActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationMoreActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderListActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderManegenActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderRanksActivity;
import com.dallevo.wiiwork.ui.activity.order.PlaceOrderActivity;
import com.dallevo.wiiwork.ui.fragemnt.ApproverSetFragment;
import com.dallevo.wiiwork.ui.fragemnt.OrderAnalysisFragment;
import com.dallevo.wiiwork.ui.fragemnt.OrderMyFragment;
import com.dallevo.wiiwork.ui.fragemnt.OrderOtherFragment;

import common.AppComponent;
import dagger.Component;

/**
 * ActivityScope bindings are created once per component instance, so an activity that builds its
 * own OrderComponent gets its own copies of them.
 */
@ActivityScope
@Component(modules = OrderModule.class, dependencies = AppComponent.class)
public interface OrderComponent {

    /**
     * Dagger chooses the overload by the argument's compile-time type. It injects the fields
     * declared on that type and its superclasses, not fields added by a subclass.
     */
    void inject(OrderListActivity orderListActivity);

    void inject(PlaceOrderActivity placeOrderActivity);

    void inject(OrderInformationActivity orderInformationActivity);

    void inject(OrderInformationMoreActivity orderInformationMoreActivity);

    void inject(OrderRanksActivity orderRanksActivity);

    void inject(OrderEditActivity orderEditActivity);

    void inject(OrderCenterActivity orderCenterActivity);

    void inject(OrderManegenActivity orderManegenActivity);

    void inject(CustomOrderListActivity customOrderListActivity);

    void inject(OrderApproverListActivity orderApproverListActivity);

    void inject(OrderApproverSetActivity orderApproverSetActivity);

    void inject(OrderInformationSetActivity orderInformationSetActivity);

    /**
     * The fragments use the same component type as the activities, so they resolve the same
     * OrderModule bindings.
     */
    void inject(OrderMyFragment orderMyFragment);

    void inject(OrderOtherFragment orderOtherFragment);

    void inject(ApproverSetFragment approverSetFragment);

    void inject(OrderAnalysisFragment orderAnalysisFragment);


}
