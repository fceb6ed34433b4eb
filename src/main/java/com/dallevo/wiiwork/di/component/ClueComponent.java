/*
 * Dagger component for the clue screens. Each inject overload fills the @Inject fields of one
 * activity or fragment from ClueModule and whatever AppComponent exposes. @ActivityScope bindings
 * are shared within one component instance, and a screen can only be injected if it has an
 * overload here.
 */
package com.dallevo.wiiwork.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.ui.activity.clue.AddClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClaimClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClaimRecordActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueLineActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueManegenActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueReminderActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueSimilarListActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueTagsActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueTimeActivity;
import com.dallevo.wiiwork.ui.activity.clue.CuleRanksActivity;
import com.dallevo.wiiwork.ui.activity.clue.DistributionClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.EditClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ExpireClueListActivity;
import com.dallevo.wiiwork.ui.activity.clue.HistoryEditRecordActivity;
import com.dallevo.wiiwork.ui.fragemnt.ClueDataFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueLogFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueOtherFragment;

import common.AppComponent;
import dagger.Component;

/**
 * The screens DaggerClueComponent injects; bindings come from ClueModule and AppComponent.
 */
@ActivityScope
@Component(modules = ClueModule.class, dependencies = AppComponent.class)
public interface ClueComponent {

    /**
     * Overloads are chosen at compile time by the argument's declared type, and each fills only
     * that exact class's fields. A subclass of ClueActivity would need its own method.
     */
    void inject(ClueActivity clueActivity);
    void inject(ExpireClueListActivity expireClueListActivity);
    void inject(ClueSimilarListActivity clueSimilarListActivity);
    void inject(ClaimClueActivity claimClueActivity);
    void inject(DistributionClueActivity distributionClueActivity);
    void inject(CuleRanksActivity culeRanksActivity);
    void inject(HistoryEditRecordActivity historyEditRecordActivity);
    void inject(ClaimRecordActivity claimRecordActivity);
    void inject(ClueInformationActivity clueInformationActivity);
    void inject(ClueLineActivity clueLineActivity);
    void inject(ClueTimeActivity clueTimeActivity);
    void inject(ClueReminderActivity clueReminderActivity);
    /**
     * Fragments use the same component type as the activities, so they draw on the same ClueModule
     * bindings.
     */
    void inject(ClueMineFragment clueMineFragment);
    void inject(EditClueActivity editClueActivity);
    void inject(ClueOtherFragment clueOtherFragment);
    void inject(ClueLogFragment clueLogFragment);
    void inject(ClueDataFragment clueDataFragment);
    /**
     * Adding a new clue screen means adding an overload like this one. Without it, Dagger
     * generates nothing for that class and its inject call does not compile.
     */
    void inject(AddClueActivity addClueActivity);
    void inject(ClueManegenActivity clueManegenActivity);
    void inject(ClueTagsActivity clueTagsActivity);
    void inject(ClueInformationSetActivity clueInformationSetActivity);
}
