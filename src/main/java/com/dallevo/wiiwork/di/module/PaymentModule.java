package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.PaymentModel;

import dagger.Module;
import dagger.Provides;

/**
 * Binds PaymentContract.View2 to the view given at construction and PaymentContract.Model to an
 * injected PaymentModel, one of each per activity component.
 */
@Module
public class PaymentModule {
    private PaymentContract.View2 view;

    public PaymentModule(PaymentContract.View2 view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PaymentContract.View2 provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    PaymentContract.Model provideModel(PaymentModel model) {
        return model;
    }


}
