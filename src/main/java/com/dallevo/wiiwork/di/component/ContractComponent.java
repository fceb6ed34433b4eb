/*
 * Dagger component for contract screens. Each overload injects one activity or fragment from
 * ContractModule and AppComponent, including screens that live in the customer and order packages.
 */
package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.ui.activity.contract.ContractActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractAddActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractEditActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractExpiredActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationMoreActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractListActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractManegenActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractNotExpiredActivity;
import com.dallevo.wiiwork.ui.activity.contract.SelectContractListActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomContractListActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderContractAddActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderContractListActivity;
import com.dallevo.wiiwork.ui.fragemnt.ContractMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.ContractNumberFragment;
import com.dallevo.wiiwork.ui.fragemnt.ContractOtherFragment;

import common.AppComponent;
import dagger.Component;

/**
 * The screens DaggerContractComponent injects; bindings come from ContractModule and AppComponent.
 */
@ActivityScope
@Component(modules = ContractModule.class, dependencies = AppComponent.class)
public interface ContractComponent {

    void inject(ContractActivity contractActivity);
    /**
     * Although it is in the customer package, this screen gets ContractModule's bindings, not
     * CustomerModule's, because it is injected here.
     */
    void inject(CustomContractListActivity customContractListActivity);
    /**
     * The order-package contract screens likewise depend on ContractModule. Moving one to another
     * component changes which bindings it receives.
     */
    void inject(OrderContractListActivity orderContractListActivity);
    void inject(OrderContractAddActivity orderContractAddActivity);
    void inject(ContractManegenActivity contractManegenActivity);
    void inject(ContractInformationSetActivity contractInformationSetActivity);
    void inject(ContractAddActivity contractAddActivity);
    /**
     * Three fragments share the component type with the activities, and each fragment's own inject
     * call fills only that fragment.
     */
    void inject(ContractMineFragment contractMineFragment);
    void inject(ContractOtherFragment contractOtherFragment);
    void inject(ContractNumberFragment contractNumberFragment);
    void inject(ContractListActivity contractListActivity);
    void inject(ContractInformationActivity contractInformationActivity);
    void inject(SelectContractListActivity selectContractListActivity);
    void inject(ContractEditActivity contractEditActivity);
    void inject(ContractInformationMoreActivity contractInformationMoreActivity);
    /**
     * Adding a screen needs a new overload; a screen whose declared type has no overload here
     * cannot be passed to inject.
     */
    void inject(ContractExpiredActivity contractExpiredActivity);
    void inject(ContractNotExpiredActivity contractNotExpiredActivity);
}
