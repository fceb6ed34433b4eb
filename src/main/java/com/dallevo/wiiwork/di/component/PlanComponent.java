/*
 * Dagger component for the plan screens. Each activity builds an instance, supplying a PlanModule
 * and the shared AppComponent, then calls the inject overload for its own class to fill its
 * @Inject members. Only bindings that AppComponent exposes through its own methods can reach these
 * screens, and fields stay unset until inject has run.
 */
package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.ui.activity.newplan.AddCustomPlanActivity;
import com.dallevo.wiiwork.ui.activity.newplan.AddPlanDecomposeActivity;
import com.dallevo.wiiwork.ui.activity.newplan.CreatPlanOneActivity;
import com.dallevo.wiiwork.ui.activity.newplan.CreatPlanTwoActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanDetailActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanListActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanManageActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDecomposeAddActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDecomposeListActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDetailActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDraftsActivity;
import com.dallevo.wiiwork.ui.activity.report.SelectPlanActivity;

import common.AppComponent;
import dagger.Component;

/**
 * Plan screens take their bindings from PlanModule and AppComponent. Scoped objects are kept
 * once per component instance.
 */
@ActivityScope
@Component(modules = PlanModule.class, dependencies = AppComponent.class)
public interface PlanComponent {


    /**
     * Overloads are matched by static type, so each new screen must be listed here with its exact
     * class.
     */
    void inject(CreatPlanOneActivity creatPlanOneActivity);

    void inject(CreatPlanTwoActivity creatPlanTwoActivity);

    void inject(NewPlanListActivity newPlanListActivity);

    void inject(PlanDraftsActivity planDraftsActivity);

    void inject(NewPlanDetailActivity newPlanDetailActivity);

    void inject(NewPlanManageActivity newPlanManageActivity);

    /**
     * SelectPlanActivity sits in the report package but is injected here, so it gets PlanModule
     * bindings.
     */
    void inject(SelectPlanActivity selectPlanActivity);

    void inject(PlanDecomposeListActivity planDecomposeListActivity);

    void inject(AddCustomPlanActivity addCustomPlanActivity);

    void inject(PlanDetailActivity planDetailActivity);

    void inject(AddPlanDecomposeActivity addPlanDecomposeActivity);

    /**
     * PlanDecomposeAddActivity and AddPlanDecomposeActivity are separate classes, so each needs
     * its own overload.
     */
    void inject(PlanDecomposeAddActivity planDecomposeAddActivity);

}
