/*
 * Declares a Dagger component for the attendance and administrative-record screens and two
 * attendance fragments, joining the bindings of AttendanceModule with the provision methods that
 * AppComponent exposes. Only what AppComponent exposes through those methods can be used here, so
 * a dependency must be added there before any screen can ask for it. A caller builds an instance
 * from an AppComponent (the builder refuses to build without it) and then calls the matching
 * inject method before the screen touches its injected fields. Bindings marked ActivityScope live
 * as long as the component instance that made them, so each new instance starts with fresh scoped
 * objects.
 */
package com.dallevo.wiiwork.di.component;

import dagger.Component;
import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.AttendanceModule;
import com.dallevo.wiiwork.ui.activity.administrativerecord.AddOrEidtBlessingActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdayActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdayListActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BirthdaycommentActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.BlessingSetActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.PersonnelAdministrationActivity;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceManagementActivity;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceRecordActivity;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceStatistics;
import com.dallevo.wiiwork.ui.activity.attendance.CardReissueRecordActivity;
import com.dallevo.wiiwork.ui.activity.attendance.CreateRuleActivity;
import com.dallevo.wiiwork.ui.activity.attendance.DayStatisticsDetileActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldColleagueListActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldColleaguesActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchActivity;
import com.dallevo.wiiwork.ui.activity.attendance.FieldPunchDetleActivity;
import com.dallevo.wiiwork.ui.activity.attendance.LeaveManagementActivity;
import com.dallevo.wiiwork.ui.activity.attendance.MonthStatisticsDetileActivity;
import com.dallevo.wiiwork.ui.activity.attendance.MonthsActivity;
import com.dallevo.wiiwork.ui.activity.attendance.PunchClockActivity;
import com.dallevo.wiiwork.ui.activity.attendance.RuleListActivity;
import com.dallevo.wiiwork.ui.activity.attendance.SelectRuleListActivity;
import com.dallevo.wiiwork.ui.activity.attendance.SetOfficeActivity;
import com.dallevo.wiiwork.ui.activity.attendance.WorkAttendanceActivity;
import com.dallevo.wiiwork.ui.activity.select.GetAnyLocationActivity;
import com.dallevo.wiiwork.ui.fragemnt.DayAttendanceFragment;
import com.dallevo.wiiwork.ui.fragemnt.MonthAttendanceFragment;
import common.AppComponent;

/**
 * @description 考勤模块Component
 */

@ActivityScope
@Component(modules = AttendanceModule.class, dependencies = AppComponent.class)
public interface AttendanceComponent {
    void inject(BirthdaycommentActivity activity);
    void inject(BirthdayActivity activity);
    void inject(BirthdayListActivity activity);
    void inject(AddOrEidtBlessingActivity activity);
    void inject(BlessingSetActivity activity);
    void inject(PersonnelAdministrationActivity activity);

    void inject(AttendanceStatistics activity);
    void inject(DayStatisticsDetileActivity activity);
    void inject(RuleListActivity activity);
    void inject(CreateRuleActivity activity);
    /**
     * GetAnyLocationActivity sits in the select package, yet it is injected from this graph and so
     * receives the attendance bindings.
     */
    void inject(GetAnyLocationActivity activity);
    void inject(SelectRuleListActivity activity);
    void inject(LeaveManagementActivity activity);
    void inject(AttendanceManagementActivity activity);
    void inject(PunchClockActivity activity);
    void inject(FieldPunchActivity activity);
    void inject(FieldColleagueListActivity activity);
    void inject(FieldColleaguesActivity activity);
    void inject(FieldPunchDetleActivity activity);
    void inject(CardReissueRecordActivity activity);
    void inject(AttendanceRecordActivity activity);
    void inject(SetOfficeActivity activity);
    void inject(WorkAttendanceActivity activity);
    void inject(MonthStatisticsDetileActivity activity);
    void inject(MonthsActivity activity);
    /**
     * Fragments are injected through the same graph as the activities. They get their own
     * component instance unless a caller passes one in, so ActivityScope objects are shared with
     * the host activity only when both use one instance.
     */
    void inject(DayAttendanceFragment fragment);
    void inject(MonthAttendanceFragment fragment);

}
