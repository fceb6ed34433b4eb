/*
 * Declares the injection entry points for the main, login, company, personnel, report, selection
 * and many other screens, all served by one PageModule plus the AppComponent it depends on. Each
 * inject overload takes one screen type and fills that screen's injectable members from the graph,
 * and the overload is chosen by the argument's static type at compile time. The interface carries
 * ActivityScope, so bindings in PageModule with that scope are created once per built component
 * and shared by every screen injected through the same instance. A screen gets members from here
 * only if its type, or a supertype, is listed.
 */
package com.dallevo.wiiwork.di.component;

import dagger.Component;
import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.ui.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.ui.activity.GuideActivity;
import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.SetActivity;
import com.dallevo.wiiwork.ui.activity.SplashActivity;
import com.dallevo.wiiwork.ui.activity.VideoShowActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.AddressBooks_DepartmentActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.InviteAndShareActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.TitleRightActivity;
import com.dallevo.wiiwork.ui.activity.assistant.LookAssistantActivity;
import com.dallevo.wiiwork.ui.activity.assistant.UseTutorialsActivity;
import com.dallevo.wiiwork.ui.activity.assistant.WebViewActivity;
import com.dallevo.wiiwork.ui.activity.assistant.WiiAnnouncementActivity;
import com.dallevo.wiiwork.ui.activity.assistant.WiiWorkAssistantActivity;
import com.dallevo.wiiwork.ui.activity.attendance.AdditionalAttendanceDate;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceDateActivity;
import com.dallevo.wiiwork.ui.activity.attendance.NewAttendanceRankingActivity;
import com.dallevo.wiiwork.ui.activity.attendance.WifiListActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.CreatGroupActivity;
import com.dallevo.wiiwork.ui.activity.company.AddPermissionActivity;
import com.dallevo.wiiwork.ui.activity.company.ApplyJoinCompany;
import com.dallevo.wiiwork.ui.activity.company.BuyRecordActivity;
import com.dallevo.wiiwork.ui.activity.company.CalibrationServiceActivity;
import com.dallevo.wiiwork.ui.activity.company.CalibrationServiceTwoActivity;
import com.dallevo.wiiwork.ui.activity.company.CompanyManagementActivity;
import com.dallevo.wiiwork.ui.activity.company.CreateCompanyActivity;
import com.dallevo.wiiwork.ui.activity.company.DepartmentDetailsActivity;
import com.dallevo.wiiwork.ui.activity.company.EditCompanyActivity;
import com.dallevo.wiiwork.ui.activity.company.EnjoyServiceActivity;
import com.dallevo.wiiwork.ui.activity.company.FindPassWordActivity;
import com.dallevo.wiiwork.ui.activity.company.InputPhoneActivity;
import com.dallevo.wiiwork.ui.activity.company.InvoiceMailAddressSetActivity;
import com.dallevo.wiiwork.ui.activity.company.InvoiceMessageSetActivity;
import com.dallevo.wiiwork.ui.activity.company.ManagePermissionActivity;
import com.dallevo.wiiwork.ui.activity.company.OrdinaryInvoiceSetActivity;
import com.dallevo.wiiwork.ui.activity.company.OrganizationalStructureActivity;
import com.dallevo.wiiwork.ui.activity.company.PermissionAssignment2Activity;
import com.dallevo.wiiwork.ui.activity.company.PermissionAssignmentActivity;
import com.dallevo.wiiwork.ui.activity.company.PostActivity;
import com.dallevo.wiiwork.ui.activity.company.PromptSuccessActivity;
import com.dallevo.wiiwork.ui.activity.company.SecurityVerificationActivity;
import com.dallevo.wiiwork.ui.activity.company.SelectTicketActivity;
import com.dallevo.wiiwork.ui.activity.company.VATInvoiceSetActivity;
import com.dallevo.wiiwork.ui.activity.company.WebViewServiceActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectContactSingleActivity;
import com.dallevo.wiiwork.ui.activity.customer.TransferClientsActivity;
import com.dallevo.wiiwork.ui.activity.employee.DepartureActivity;
import com.dallevo.wiiwork.ui.activity.employee.PersonMobilizeActivity;
import com.dallevo.wiiwork.ui.activity.mine.ChangeOrganizationActivity;
import com.dallevo.wiiwork.ui.activity.mine.ContactUsActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditAutographActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditPersonalInformationActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditPhoneActivity;
import com.dallevo.wiiwork.ui.activity.mine.ModifyPasswordActivity;
import com.dallevo.wiiwork.ui.activity.mine.PersonalInformationActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NoticeDetailActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NotificationActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.PublishNoticeActivity;
import com.dallevo.wiiwork.ui.activity.personnel.EmployeeSetActivity;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingReasonActivity;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingRecordActivity;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveDetileActivity;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveDetile_twoActivity;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveManageActivity;
import com.dallevo.wiiwork.ui.activity.personnel.MobilizationDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.personnel.MobilizationPersonnelRecordActivity;
import com.dallevo.wiiwork.ui.activity.personnel.ProfessionalManagerActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectAllProfessionalTitleActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectPostActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelfDepartureActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SetProbationActivity;
import com.dallevo.wiiwork.ui.activity.personnel.TrialManagementActivity;
import com.dallevo.wiiwork.ui.activity.report.CreatReportActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportCommentActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportDraftsActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportListNewActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportManagementActivity;
import com.dallevo.wiiwork.ui.activity.select.GetCurrentLocationActivity;
import com.dallevo.wiiwork.ui.activity.select.MultiselectDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsForRuleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectFilterEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectLeavePersonctivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.fragemnt.AddressBooksFragment;
import com.dallevo.wiiwork.ui.fragemnt.ApplicationFragment;
import com.dallevo.wiiwork.ui.fragemnt.AttendanceRankingFragment;
import com.dallevo.wiiwork.ui.fragemnt.MessageFragment;
import com.dallevo.wiiwork.ui.fragemnt.MineFragment;
import com.dallevo.wiiwork.ui.fragemnt.NotificationFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectDepartMentSingleFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeDepartmentFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeSingleByCrmFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeSingleFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectFilterEmployeeSingleFragment;
import common.AppComponent;

/**
 * @description 主页面Component
 */
@ActivityScope
@Component(modules = PageModule.class, dependencies = AppComponent.class)
public interface PageComponent {
    /**
     * This is the largest overload set, and every listed type must still be unique within it. If
     * the same type is also declared in another component interface, that is a separate method
     * there, with no link between the two.
     */
    void inject(TrialManagementActivity activity);
    /**
     * Each method returns void and works on the passed object in place, so the caller keeps its
     * own reference.
     */
    void inject(PublishNoticeActivity activity);
    /**
     * A fragment shares scoped objects with an activity only when both are injected through the
     * same component instance. This interface does not decide whether one instance is reused.
     */
    void inject(NotificationFragment fragment);
    void inject(SelectPostActivity activity);
    void inject(SelfDepartureActivity activity);
    void inject(EditPersonalInformationActivity activity);
    void inject(NoticeDetailActivity activity);
    void inject(NotificationActivity activity);
    void inject(PostActivity activity);
    void inject(PersonalInformationActivity activity);
    void inject(EditAutographActivity activity);
    void inject(EditPhoneActivity activity);
    void inject(ModifyPasswordActivity activity);
    void inject(ChangeOrganizationActivity activity);
    void inject(ContactUsActivity activity);
    /**
     * The graph is checked for every listed type. Adding a type whose injectable members need a
     * binding that neither PageModule nor the AppComponent provides makes the build fail.
     */
    void inject(SetProbationActivity activity);
    /**
     * Screens from the attendance, customer, personnel and other packages sit in this list.
     * Membership is set by this declaration, not by package.
     */
    void inject(MainActivity activity);
    /**
     * Splash, guide and login screens draw from the same graph as MainActivity. Whether they also
     * share scoped objects depends on which component instance each one is injected through.
     */
    void inject(LoginActivity activity);
    void inject(GuideActivity activity);
    void inject(SplashActivity activity);
    /**
     * GroupComponent declares no overload for this type, so this is where it is injected.
     */
    void inject(CreatGroupActivity activity);

    /**
     * Fragments follow. The blank line is only visual, and order has no effect on which overload
     * is chosen.
     */
    void inject(AddressBooksFragment fragment);
    void inject(ApplicationFragment fragment);
    void inject(MessageFragment fragment);
    void inject(MineFragment fragment);
    /**
     * A fragment and an activity sharing the same name stem are separate types, so each needs its
     * own method. Listing only one leaves the other without an overload here.
     */
    void inject(SelectFilterEmployeeSingleFragment fragment);
    void inject(SelectFilterEmployeeSingleActivity activity);
    void inject(SelectEmployeeSingleFragment fragment);
    void inject(SelectEmployeeSingleByCrmFragment fragment);
    void inject(SelectEmployeeSingleByCrmActivity activity);
    /**
     * Removing an overload breaks every caller that passes that type at compile time, unless a
     * listed supertype is left for the call to match.
     */
    void inject(DepartureActivity activity);
    void inject(PersonMobilizeActivity activity);
    void inject(SelectLeavePersonctivity activity);
    void inject(SelectCrmDepEmpActivity activity);
    void inject(ProfessionalManagerActivity activity);
    void inject(SelectAllProfessionalTitleActivity activity);
    void inject(InviteAndShareActivity activity);
    void inject(TransferClientsActivity activity);
    void inject(MobilizationDepartmentActivity activity);
    void inject(MobilizationPersonnelRecordActivity activity);
    /**
     * Neighbouring lines use types from different packages, so the imports above decide which
     * class each simple name means. An import that points at another class with the same simple
     * name would change what the overload accepts.
     */
    void inject(DepartmentDetailsActivity activity);
    void inject(EmployeeDetailsActivity activity);
    void inject(EmployeeSetActivity activity);
    void inject(FreezingReasonActivity activity);
    /**
     * Java names are case-sensitive. SelectDepartmentSingleActivity and
     * SelectDepartMentSingleFragment must be spelled exactly as their classes are, capital letters
     * included.
     */
    void inject(SelectDepartmentSingleActivity activity);
    void inject(SelectDepartMentSingleFragment fragment);
    void inject(SelectDepartmentsEmployeesActivity activity);
    void inject(SelectEmployeeDepartmentFragment fragment);
    void inject(WiiWorkAssistantActivity activity);
    void inject(CompanyManagementActivity activity);
    void inject(FindPassWordActivity activity);
    void inject(TitleRightActivity activity);
    /**
     * Every screen from the select package is listed here, so the bindings they need must come
     * from PageModule or the AppComponent.
     */
    void inject(SelectTimePeriodActivity activity);
    void inject(WifiListActivity activity);
    void inject(SelectEmployeeSingleActivity activity);
    /**
     * WebViewActivity and WebViewServiceActivity are separate types from different packages, each
     * with its own overload, and injecting one never touches the other.
     */
    void inject(WebViewActivity activity);
    void inject(SetActivity activity);
    void inject(UseTutorialsActivity activity);
    void inject(OrganizationalStructureActivity activity);
    void inject(SecurityVerificationActivity activity);
    void inject(CreateCompanyActivity activity);
    void inject(GetCurrentLocationActivity activity);
    void inject(VideoShowActivity activity);
    void inject(SelectDepartmentsForRuleActivity activity);
    void inject(SelectTicketActivity actiivy);
    void inject(ReportCommentActivity activity);
    void inject(ReportListNewActivity activity);
    void inject(ReportManagementActivity activity);
    void inject(NewAttendanceRankingActivity activity);
    void inject(CreatReportActivity activity);
    void inject(ReportDraftsActivity activity);
    void inject(MultiselectDepartmentActivity activity);
    void inject(MultiselectEmployeeActivity activity);
    void inject(AddressBooks_DepartmentActivity activity);
    void inject(InputPhoneActivity activity);
    void inject(LeaveDetileActivity activity);
    void inject(LookAssistantActivity activity);
    void inject(EnjoyServiceActivity activity);
    void inject(ManagePermissionActivity activity);
    void inject(AddPermissionActivity activity);
    void inject(PermissionAssignmentActivity activity);
    /**
     * PermissionAssignmentActivity and PermissionAssignment2Activity each have their own overload.
     * If one extended the other, a call with the subtype would pick its own overload as the more
     * specific match.
     */
    void inject(PermissionAssignment2Activity activity);
    void inject(OrdinaryInvoiceSetActivity activity);
    void inject(VATInvoiceSetActivity activity);
    void inject(WebViewServiceActivity activity);
    void inject(CalibrationServiceActivity activity);
    void inject(CalibrationServiceTwoActivity activity);
    void inject(ApplyJoinCompany activity);
    void inject(PromptSuccessActivity activity);
    void inject(InvoiceMailAddressSetActivity activity);
    void inject(LeaveManageActivity activity);
    void inject(WiiAnnouncementActivity activity);
    void inject(EditCompanyActivity activity);
    void inject(InvoiceMessageSetActivity activity);
    /**
     * LeaveDetileActivity and LeaveDetile_twoActivity are matched as separate types. Removing
     * either line leaves callers of that type without an overload, unless a listed supertype
     * remains.
     */
    void inject(LeaveDetile_twoActivity activity);
    void inject(BuyRecordActivity activity);
    void inject(FreezingRecordActivity activity);
    /**
     * The parameter is named activity, but the overload is matched only by the
     * AdditionalAttendanceDate type, whatever that class extends.
     */
    void inject(AdditionalAttendanceDate activity);
    void inject(AttendanceDateActivity activity);
    /**
     * A listed type gets all of its injectable members filled, including any declared in its
     * superclasses, from the same graph.
     */
    void inject(SelectContactSingleActivity activity);
    /**
     * An object whose static type is neither a listed type nor a subclass of one will not compile
     * against this interface.
     */
    void inject(AttendanceRankingFragment fragment);
}
