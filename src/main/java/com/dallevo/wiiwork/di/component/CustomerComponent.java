/*
 * Dagger component for customer screens and the screens around them. Customer activities,
 * customer-follow activities, one order-package activity and six fragments all take their bindings
 * from CustomerModule and whatever AppComponent exposes. Each inject overload fills the @Inject
 * fields of exactly one declared type. @ActivityScope bindings are shared within one component
 * instance, not across instances.
 */
package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.ui.activity.customer.AddContactActivity;
import com.dallevo.wiiwork.ui.activity.customer.AddCustomActivity;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.CRMPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.ClaimCustomListActivity;
import com.dallevo.wiiwork.ui.activity.customer.ContactEditActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomEditActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationMoreActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomManegenActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomMapActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomTagsActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomerRanksActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomerShowLocationActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomerSimilarListActivity;
import com.dallevo.wiiwork.ui.activity.customer.ModifyTagNameActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCrmPersionActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectModuleActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectTagActivity;
import com.dallevo.wiiwork.ui.activity.customer.SetPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.ShowContactActivity;
import com.dallevo.wiiwork.ui.activity.customer.TagsSetActivity;
import com.dallevo.wiiwork.ui.activity.customer.VisitCustomActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomFollowDetailsActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.FollowRanksActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SelectCustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivity;
import com.dallevo.wiiwork.ui.activity.order.SelectIndustryActivity;
import com.dallevo.wiiwork.ui.fragemnt.CustomAnalysisFragment;
import com.dallevo.wiiwork.ui.fragemnt.CustomMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.CustomOtherFragment;
import com.dallevo.wiiwork.ui.fragemnt.FollowAnalysisFragment;
import com.dallevo.wiiwork.ui.fragemnt.FollowMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.FollowOtherFragment;

import common.AppComponent;
import dagger.Component;

/**
 * The screens DaggerCustomerComponent injects; bindings come from CustomerModule and AppComponent.
 */
@ActivityScope
@Component(modules = CustomerModule.class, dependencies = AppComponent.class)
public interface CustomerComponent {

    /**
     * Overload resolution happens at compile time on the argument's declared type. Calling inject
     * with a variable typed as a common base class therefore does not compile unless such an
     * overload exists.
     */
    void inject(AddCustomActivity addCustomActivity);
    void inject(CustomMapActivity customMapActivity);
    void inject(ClaimCustomListActivity claimCustomListActivity);
    void inject(SelectCrmPersionActivity selectCrmPersionActivity);
    void inject(SelectModuleActivity selectModuleActivity);
    void inject(SetPermissionActivity setPermissionActivity);
    void inject(CRMPermissionActivity cRMPermissionActivity);
    void inject(CustomActivity customActivity);
    void inject(CustomManegenActivity customManegenActivity);
    void inject(CustomInformationSetActivity customInformationSetActivity);
    /**
     * Customer-follow screens are injected here too, so they receive CustomerModule's bindings
     * alongside the customer screens.
     */
    void inject(CustomerFollowActivity customerFollowActivity);
    /**
     * Each fragment needs its own inject call, because injecting the host activity does not fill
     * the fragment's fields.
     */
    void inject(CustomMineFragment customMineFragment);
    void inject(CustomOtherFragment customOtherFragment);
    void inject(CustomAnalysisFragment customAnalysisFragment);
    /**
     * The Follow fragments mirror the Custom fragments in Mine, Other and Analysis, and each pair
     * member has its own overload.
     */
    void inject(FollowMineFragment followMineFragment);
    void inject(FollowOtherFragment followOtherFragment);
    void inject(FollowAnalysisFragment followAnalysisFragment);
    /**
     * FollowRanksActivity and CustomerRanksActivity are separate types, so each has its own
     * overload.
     */
    void inject(FollowRanksActivity followRanksActivity);
    void inject(SessionVisitActivity sessionVisitActivity);
    void inject(AddContactActivity addContactActivity);
    void inject(SiteVisitActivity siteVisitActivity);
    void inject(CustomTagsActivity customTagsActivity);
    void inject(TagsSetActivity tagsSetActivity);
    void inject(ModifyTagNameActivity modifyTagNameActivity);
    void inject(SelectTagActivity selectTagActivity);
    void inject(CustomFollowDetailsActivity customFollowDetailsActivity);
    /**
     * SelectIndustryActivity is in the order package but is injected here, so it receives
     * CustomerModule's bindings.
     */
    void inject(SelectIndustryActivity selectIndustryActivity);
    void inject(CustomInformationActivity customInformationActivity);
    void inject(CustomInformationMoreActivity customInformationMoreActivity);
    /**
     * The multiselect and single-select customer pickers are distinct classes and need separate
     * overloads.
     */
    void inject(SelectCustomerMultiselectActivity selectCustomerMultiselectActivity);
    void inject(VisitCustomActivity visitCustomActivity);
    void inject(CustomEditActivity customEditActivity);
    /**
     * This customer-follow picker, like the other follow screens, depends on CustomerModule.
     */
    void inject(SelectCustomerFollowActivity selectCustomerFollowActivity);
    void inject(SelectCustomerActivity selectCustomerActivity);
    /**
     * CustomerShowLocationActivity and CustomMapActivity both get their bindings here, from the
     * same component type.
     */
    void inject(CustomerShowLocationActivity customerShowLocationActivity);
    void inject(ShowContactActivity showContactActivity);
    void inject(ContactEditActivity contactEditActivity);
    /**
     * The permission screens ApplyCrmPermissionActivity, CRMPermissionActivity,
     * SetPermissionActivity and SelectCrmPersionActivity are all served by this one component.
     */
    void inject(ApplyCrmPermissionActivity applyCrmPermissionActivity);
    void inject(CustomerSimilarListActivity customerSimilarListActivity);
    /**
     * A new customer screen needs an overload added here. Removing one breaks compilation of any
     * screen that still calls inject with that type.
     */
    void inject(CustomerRanksActivity customerRanksActivity);
}
