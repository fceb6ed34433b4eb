/*
 * Gives Dagger the payment screen's view and model for one activity component. The view comes from
 * whoever builds the module; the model comes from Dagger's PaymentModel binding.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.PaymentModel;

import dagger.Module;
import dagger.Provides;

/**
 * Binds PaymentContract.View to the view given at construction and PaymentContract.Model to an
 * injected PaymentModel, one of each per activity component.
 */
@Module
public class PaymentModule {
    /**
     * Only the constructor assigns this field. A null stored here is caught later, when
     * PaymentModule_ProvideViewFactory first asks for the view.
     */
    private PaymentContract.View view;

    public PaymentModule(PaymentContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PaymentContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    PaymentContract.Model provideModel(PaymentModel model) {
        return model;
    }


}
