/*
 * Declares a Dagger component that injects the product screens from ProductModule together with
 * the provision methods exposed by AppComponent. A caller sets an AppComponent on the builder,
 * builds the component and then calls the inject method that matches the screen, before any
 * injected field is used. Objects bound with ActivityScope are shared only within a single
 * component instance, so screens built from separate instances never see each other's scoped
 * objects.
 */
package com.dallevo.wiiwork.di.component;

import dagger.Component;
import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.ui.activity.order.OrderProductShowActivity;
import com.dallevo.wiiwork.ui.activity.product.AddProductActivity;
import com.dallevo.wiiwork.ui.activity.product.ClassSetActivity;
import com.dallevo.wiiwork.ui.activity.product.ClassSonSetActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductAnalysisActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductInformationActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductListActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductManegenActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductRanksActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductSetActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductShowActivity;
import com.dallevo.wiiwork.ui.activity.product.SalesMonthActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectClassActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectProductActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectStateActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectUnitActivity;
import com.dallevo.wiiwork.ui.activity.product.UnitSetActivity;
import common.AppComponent;

/**
 * @description 商品模块Component
 */
@ActivityScope
@Component(modules = ProductModule.class, dependencies = AppComponent.class)
public interface ProductComponent {
    void inject(ProductManegenActivity activity);
    void inject(ProductInformationSetActivity activity);
    void inject(ProductRanksActivity activity);
    void inject(ProductAnalysisActivity activity);
    void inject(ProductSetActivity activity);
    void inject(ProductActivity activity);
    void inject(ProductListActivity activity);
    void inject(ProductInformationActivity activity);
    void inject(AddProductActivity activity);
    void inject(UnitSetActivity activity);
    void inject(ClassSetActivity activity);
    void inject(SelectClassActivity activity);
    void inject(ClassSonSetActivity activity);
    void inject(SelectUnitActivity activity);
    void inject(SelectStateActivity activity);
    void inject(ProductShowActivity activity);
    void inject(SalesMonthActivity activity);
    void inject(SelectProductActivity activity);
    /**
     * OrderProductShowActivity comes from the order package but is injected here, so it draws on
     * ProductModule's bindings rather than those of any order-related module.
     */
    void inject(OrderProductShowActivity activity);
}
