/*
 * Gives Dagger the product screen's view, supplied by whoever builds the module, and its model,
 * taken from the ProductModel binding.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.ProductModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the product view passed in at construction and ProductModel as
 * ProductContract.ProductModel, both activity-scoped.
 */
@Module
public class ProductModule {
    /**
     * Assigned only in the constructor, so provideView always hands back the object given there.
     */
    private ProductContract.ProductView view;

    public ProductModule(ProductContract.ProductView view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    ProductContract.ProductView provideView() {
        return view;
    }

    /**
     * The ProductModel itself is returned as the contract's ProductModel.
     */
    @Provides
    @ActivityScope
    ProductContract.ProductModel provideModel(ProductModel model) {
        return model;
    }
}
