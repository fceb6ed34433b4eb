/*
 * Dagger generates the implementation of this interface, and it must be given an AppComponent when
 * it is built. Each inject overload fills the @Inject fields of one payment or refund screen or
 * fragment that is passed to it. Every overload draws on one binding graph, so a type bound once
 * resolves the same way for every listed class.
 */
package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.ui.activity.payment.AddPaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.AddRefundActivity;
import com.dallevo.wiiwork.ui.activity.payment.EditRefundActivity;
import com.dallevo.wiiwork.ui.activity.payment.EidtPaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentListsActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentManegenActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentWaySetActivity;
import com.dallevo.wiiwork.ui.activity.payment.RefundInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.SelectPaymentWayActivity;
import com.dallevo.wiiwork.ui.fragemnt.CanSeeRefundFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyAddRefundFragment;
import com.dallevo.wiiwork.ui.fragemnt.PaymentListsFragment;
import com.dallevo.wiiwork.ui.fragemnt.PaymentMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.PaymentOtherFragment;

import common.AppComponent;
import dagger.Component;

/**
 * All payment and refund screens take their bindings from PaymentModule and AppComponent.
 * Scoped objects are kept once per component instance.
 */
@ActivityScope
@Component(modules = PaymentModule.class, dependencies = AppComponent.class)
public interface PaymentComponent{

    void inject(PaymentActivity paymentActivity);

    void inject(AddPaymentActivity addPaymentActivity);

    void inject(SelectPaymentWayActivity selectPaymentWayActivity);

    void inject(PaymentListsActivity paymentListsActivity);

    void inject(PaymentManegenActivity paymentManegenActivity);

    void inject(PaymentInformationActivity paymentInformationActivity);

    void inject(EidtPaymentActivity eidtPaymentActivity);

    /**
     * Fragment overloads are plain members injection like the activity overloads. Dagger generates
     * one injector per listed class and picks the overload by the argument's compile-time type.
     */
    void inject(PaymentListsFragment paymentListsFragment);

    void inject(PaymentMineFragment paymentMineFragment);

    void inject(PaymentOtherFragment paymentOtherFragment);

    void inject(PaymentWaySetActivity paymentWaySetActivity);

    /**
     * Refund screens share this component and PaymentModule with the payment screens.
     */
    void inject(AddRefundActivity addRefundActivity);

    /**
     * Passing a subclass of a listed class injects only the members visible on the listed type,
     * because Dagger resolves the overload statically.
     */
    void inject(CanSeeRefundFragment canSeeRefundFragment);

    void inject(MyAddRefundFragment myAddRefundFragment);

    void inject(RefundInformationActivity refundInformationActivity);

    void inject(EditRefundActivity editRefundActivity);


}
