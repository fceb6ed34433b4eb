/*
 * Builds the object graph for the general office screens from a PageModule and the common
 * AppComponent, and fills each screen's fields on request. Builder.build checks both inputs and
 * calls the constructor, which runs initialize and then initialize2. The AppComponent getters are
 * bridged into uncached providers. These feed a cached WiiworkModel, the module's cached
 * OfficeModel and OfficeView, and finally one cached OfficePresenter. Each inject overload hands
 * its screen to the injector of the same type. Three of those injectors also draw on an uncached
 * adapter provider.
 */
package com.dallevo.wiiwork.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.di.module.PageModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.PageModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.modle.WiiworkModelFactory;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenterFactory;
import com.dallevo.wiiwork.ui.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.ui.activity.EmployeeDetailsActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.GuideActivity;
import com.dallevo.wiiwork.ui.activity.GuideActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.LoginActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.SetActivity;
import com.dallevo.wiiwork.ui.activity.SetActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.SplashActivity;
import com.dallevo.wiiwork.ui.activity.SplashActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.VideoShowActivity;
import com.dallevo.wiiwork.ui.activity.VideoShowActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.addressbook.AddressBooks_DepartmentActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.AddressBooks_DepartmentActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.addressbook.InviteAndShareActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.InviteAndShareActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.administrativerecord.TitleRightActivity;
import com.dallevo.wiiwork.ui.activity.administrativerecord.TitleRightActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.assistant.LookAssistantActivity;
import com.dallevo.wiiwork.ui.activity.assistant.LookAssistantActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.assistant.UseTutorialsActivity;
import com.dallevo.wiiwork.ui.activity.assistant.UseTutorialsActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.assistant.WebViewActivity;
import com.dallevo.wiiwork.ui.activity.assistant.WebViewActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.assistant.WiiAnnouncementActivity;
import com.dallevo.wiiwork.ui.activity.assistant.WiiAnnouncementActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.assistant.WiiWorkAssistantActivity;
import com.dallevo.wiiwork.ui.activity.assistant.WiiWorkAssistantActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.attendance.AdditionalAttendanceDate;
import com.dallevo.wiiwork.ui.activity.attendance.AdditionalAttendanceDate_MembersInjector;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceDateActivity;
import com.dallevo.wiiwork.ui.activity.attendance.AttendanceDateActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.attendance.NewAttendanceRankingActivity;
import com.dallevo.wiiwork.ui.activity.attendance.WifiListActivity;
import com.dallevo.wiiwork.ui.activity.attendance.NewAttendanceRankingActivityInjector;
import com.dallevo.wiiwork.ui.activity.attendance.WifiListActivityInjector;
import com.dallevo.wiiwork.ui.activity.circlefriends.CreatGroupActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.CreatGroupActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.AddPermissionActivity;
import com.dallevo.wiiwork.ui.activity.company.AddPermissionActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.ApplyJoinCompany;
import com.dallevo.wiiwork.ui.activity.company.ApplyJoinCompany_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.BuyRecordActivity;
import com.dallevo.wiiwork.ui.activity.company.BuyRecordActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.CalibrationServiceActivity;
import com.dallevo.wiiwork.ui.activity.company.CalibrationServiceActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.CalibrationServiceTwoActivity;
import com.dallevo.wiiwork.ui.activity.company.CalibrationServiceTwoActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.CompanyManagementActivity;
import com.dallevo.wiiwork.ui.activity.company.CompanyManagementActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.CreateCompanyActivity;
import com.dallevo.wiiwork.ui.activity.company.CreateCompanyActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.DepartmentDetailsActivity;
import com.dallevo.wiiwork.ui.activity.company.DepartmentDetailsActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.EditCompanyActivity;
import com.dallevo.wiiwork.ui.activity.company.EditCompanyActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.EnjoyServiceActivity;
import com.dallevo.wiiwork.ui.activity.company.EnjoyServiceActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.FindPassWordActivity;
import com.dallevo.wiiwork.ui.activity.company.FindPassWordActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.InputPhoneActivity;
import com.dallevo.wiiwork.ui.activity.company.InputPhoneActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.InvoiceMailAddressSetActivity;
import com.dallevo.wiiwork.ui.activity.company.InvoiceMailAddressSetActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.InvoiceMessageSetActivity;
import com.dallevo.wiiwork.ui.activity.company.InvoiceMessageSetActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.ManagePermissionActivity;
import com.dallevo.wiiwork.ui.activity.company.ManagePermissionActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.OrdinaryInvoiceSetActivity;
import com.dallevo.wiiwork.ui.activity.company.OrdinaryInvoiceSetActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.OrganizationalStructureActivity;
import com.dallevo.wiiwork.ui.activity.company.OrganizationalStructureActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.PermissionAssignment2Activity;
import com.dallevo.wiiwork.ui.activity.company.PermissionAssignment2Activity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.PermissionAssignmentActivity;
import com.dallevo.wiiwork.ui.activity.company.PermissionAssignmentActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.PostActivity;
import com.dallevo.wiiwork.ui.activity.company.PostActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.company.PromptSuccessActivity;
import com.dallevo.wiiwork.ui.activity.company.SecurityVerificationActivity;
import com.dallevo.wiiwork.ui.activity.company.SelectTicketActivity;
import com.dallevo.wiiwork.ui.activity.company.VATInvoiceSetActivity;
import com.dallevo.wiiwork.ui.activity.company.WebViewServiceActivity;
import com.dallevo.wiiwork.ui.activity.company.PromptSuccessActivityInjector;
import com.dallevo.wiiwork.ui.activity.company.SecurityVerificationActivityInjector;
import com.dallevo.wiiwork.ui.activity.company.SelectTicketActivityInjector;
import com.dallevo.wiiwork.ui.activity.company.VATInvoiceSetActivityInjector;
import com.dallevo.wiiwork.ui.activity.company.WebViewServiceActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.SelectContactSingleActivity;
import com.dallevo.wiiwork.ui.activity.customer.TransferClientsActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectContactSingleActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.TransferClientsActivityInjector;
import com.dallevo.wiiwork.ui.activity.employee.DepartureActivity;
import com.dallevo.wiiwork.ui.activity.employee.DepartureActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.employee.PersonMobilizeActivity;
import com.dallevo.wiiwork.ui.activity.employee.PersonMobilizeActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.mine.ChangeOrganizationActivity;
import com.dallevo.wiiwork.ui.activity.mine.ChangeOrganizationActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.mine.ContactUsActivity;
import com.dallevo.wiiwork.ui.activity.mine.ContactUsActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.mine.EditAutographActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditAutographActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.mine.EditPersonalInformationActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditPersonalInformationActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.mine.EditPhoneActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditPhoneActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.mine.ModifyPasswordActivity;
import com.dallevo.wiiwork.ui.activity.mine.ModifyPasswordActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.mine.PersonalInformationActivity;
import com.dallevo.wiiwork.ui.activity.mine.PersonalInformationActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NoticeDetailActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NoticeDetailActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NotificationActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NotificationActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.PublishNoticeActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.PublishNoticeActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.EmployeeSetActivity;
import com.dallevo.wiiwork.ui.activity.personnel.EmployeeSetActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingReasonActivity;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingReasonActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingRecordActivity;
import com.dallevo.wiiwork.ui.activity.personnel.FreezingRecordActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveDetileActivity;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveDetileActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveDetile_twoActivity;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveDetile_twoActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveManageActivity;
import com.dallevo.wiiwork.ui.activity.personnel.LeaveManageActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.MobilizationDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.personnel.MobilizationDepartmentActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.MobilizationPersonnelRecordActivity;
import com.dallevo.wiiwork.ui.activity.personnel.MobilizationPersonnelRecordActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.ProfessionalManagerActivity;
import com.dallevo.wiiwork.ui.activity.personnel.ProfessionalManagerActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.SelectAllProfessionalTitleActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectAllProfessionalTitleActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.SelectPostActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelectPostActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.SelfDepartureActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SelfDepartureActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.SetProbationActivity;
import com.dallevo.wiiwork.ui.activity.personnel.SetProbationActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.personnel.TrialManagementActivity;
import com.dallevo.wiiwork.ui.activity.personnel.TrialManagementActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.report.CreatReportActivity;
import com.dallevo.wiiwork.ui.activity.report.CreatReportActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.report.ReportCommentActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportCommentActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.report.ReportDraftsActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportDraftsActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.report.ReportListNewActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportManagementActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportManagementActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.report.ReportListMembersInjector;
import com.dallevo.wiiwork.ui.activity.select.GetCurrentLocationActivity;
import com.dallevo.wiiwork.ui.activity.select.GetCurrentLocationActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.MultiselectDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.select.MultiselectDepartmentActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectCrmDepEmpActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsForRuleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsForRuleActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.SelectFilterEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectFilterEmployeeSingleActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.SelectLeavePersonctivity;
import com.dallevo.wiiwork.ui.activity.select.SelectLeavePersonctivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity_MembersInjector;
import com.dallevo.wiiwork.ui.adapter.basequick.ReportDraftsAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.ReportDraftsAdapterFactory;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapterFactory;
import com.dallevo.wiiwork.ui.fragemnt.AddressBooksFragment;
import com.dallevo.wiiwork.ui.fragemnt.AddressBooksFragment_MembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.ApplicationFragment;
import com.dallevo.wiiwork.ui.fragemnt.ApplicationFragment_MembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.AttendanceRankingFragment;
import com.dallevo.wiiwork.ui.fragemnt.AttendanceRankingFragment_MembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.MessageFragment;
import com.dallevo.wiiwork.ui.fragemnt.MineFragment;
import com.dallevo.wiiwork.ui.fragemnt.NotificationFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectDepartMentSingleFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeDepartmentFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeSingleByCrmFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeSingleFragment;
import com.dallevo.wiiwork.ui.fragemnt.SelectFilterEmployeeSingleFragment;
import com.dallevo.wiiwork.ui.fragemnt.MessageFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.MineFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.NotificationFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.SelectDepartMentSingleFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeDepartmentFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeSingleByCrmFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeSingleFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.SelectFilterEmployeeSingleFragmentInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component that implements PageComponent. It holds one provider per shared dependency and one
 * members injector per injectable screen. All fields are assigned once during construction and
 * never changed afterwards. Screens call the matching inject overload to receive the shared
 * OfficePresenter. Three screens also receive an adapter.
 */
@SuppressWarnings("unchecked")
public final class DaggerPageComponent implements PageComponent {
    /**
     * The providers among these fields are the dependencies the screen injectors draw on. The
     * MembersInjector fields are per-screen injectors built from them.
     */
    private Provider<com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager> userServiceManagerProvider;
    /**
     * Bridge to the AppComponent's getCacheService. WiiworkModelFactory receives it alongside
     * userServiceManagerProvider.
     */
    private Provider<com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager> userCacheManagerProvider;
    /**
     * Cached WiiworkModel. provideModelProvider is the only field that holds it, so no screen
     * receives it directly.
     */
    private Provider<com.dallevo.wiiwork.mvp.modle.WiiworkModel> wiiworkModelProvider;
    /**
     * The OfficeModel the PageModule builds from the cached WiiworkModel. Only the presenter
     * factory holds this provider.
     */
    private Provider<com.dallevo.wiiwork.mvp.contract.OfficeContract.OfficeModel> provideModelProvider;
    /**
     * The OfficeView from the PageModule. It is cached, so the shared presenter is built against
     * one view object for the life of the component.
     */
    private Provider<com.dallevo.wiiwork.mvp.contract.OfficeContract.OfficeView> provideViewProvider;
    /**
     * Bridge to getRxErrorHandler. It is not cached, and only the presenter factory reads it.
     */
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    /**
     * Bridge to getAppManager, another input read only by the presenter factory.
     */
    private Provider<AppManager> appManagerProvider;
    /**
     * Bridge to getApplication, the fifth presenter input.
     */
    private Provider<Application> applicationProvider;
    /**
     * The one presenter provider that every screen injector holds. DoubleCheck builds its value
     * under a lock on the first get(), so two threads asking at once still end up with a single
     * OfficePresenter.
     */
    private Provider<OfficePresenter> officePresenterProvider;
    /**
     * From here on, each MembersInjector field serves exactly one inject overload: the one whose
     * parameter matches its generic type.
     */
    private MembersInjector<VideoShowActivity> videoShowActivityMembersInjector;
    /**
     * Injector fields are written once and never reassigned. A screen injected twice through one
     * component therefore goes through the same injector both times.
     */
    private MembersInjector<PersonalInformationActivity> personalInformationActivityMembersInjector;
    private MembersInjector<EditPhoneActivity> editPhoneActivityMembersInjector;
    /**
     * Created by PromptSuccessActivityInjector. Injectors here come from classes named either
     * ...Injector or ..._MembersInjector, and both kinds are created from the same presenter
     * provider.
     */
    private MembersInjector<PromptSuccessActivity> promptSuccessActivityMembersInjector;
    private MembersInjector<WebViewServiceActivity> webViewServiceActivityMembersInjector;
    private MembersInjector<InvoiceMessageSetActivity> invoiceMessageSetActivityMembersInjector;
    private MembersInjector<VATInvoiceSetActivity> vATInvoiceSetActivityMembersInjector;
    private MembersInjector<OrdinaryInvoiceSetActivity> ordinaryInvoiceSetActivityMembersInjector;
    private MembersInjector<InvoiceMailAddressSetActivity> invoiceMailAddressSetActivityMembersInjector;
    private MembersInjector<SelectTicketActivity> selectTicketActivityMembersInjector;
    private MembersInjector<BuyRecordActivity> buyRecordActivityMembersInjector;
    private MembersInjector<EnjoyServiceActivity> enjoyServiceActivityMembersInjector;
    private MembersInjector<CalibrationServiceActivity> calibrationServiceActivityMembersInjector;
    private MembersInjector<CalibrationServiceTwoActivity> calibrationServiceTwoActivityMembersInjector;
    private MembersInjector<LookAssistantActivity> lookAssistantActivityMembersInjector;
    private MembersInjector<UseTutorialsActivity> useTutorialsActivityMembersInjector;
    private MembersInjector<WiiAnnouncementActivity> wiiAnnouncementActivityMembersInjector;
    private MembersInjector<SelectLeavePersonctivity> selectLeavePersonctivityMembersInjector;
    private MembersInjector<ContactUsActivity> contactUsActivityMembersInjector;
    private MembersInjector<WiiWorkAssistantActivity> wiiWorkAssistantActivityMembersInjector;
    private MembersInjector<SelectFilterEmployeeSingleActivity> selectFilterEmployeeSingleActivityMembersInjector;
    private MembersInjector<EditPersonalInformationActivity> editPersonalInformationActivityMembersInjector;
    private MembersInjector<EditAutographActivity> editAutographActivityMembersInjector;
    private MembersInjector<SelfDepartureActivity> selfDepartureActivityMembersInjector;
    private MembersInjector<LeaveDetile_twoActivity> leaveDetile_twoActivityMembersInjector;
    private MembersInjector<MobilizationDepartmentActivity> mobilizationDepartmentActivityMembersInjector;
    private MembersInjector<FreezingRecordActivity> freezingRecordActivityMembersInjector;
    private MembersInjector<FreezingReasonActivity> freezingReasonActivityMembersInjector;
    private MembersInjector<SetProbationActivity> setProbationActivityMembersInjector;
    private MembersInjector<MobilizationPersonnelRecordActivity> mobilizationPersonnelRecordActivityMembersInjector;
    private MembersInjector<SelectAllProfessionalTitleActivity> selectAllProfessionalTitleActivityMembersInjector;
    private MembersInjector<LeaveManageActivity> leaveManageActivityMembersInjector;
    private MembersInjector<SetActivity> setActivityMembersInjector;
    private MembersInjector<LeaveDetileActivity> leaveDetileActivityMembersInjector;
    private MembersInjector<ModifyPasswordActivity> modifyPasswordActivityMembersInjector;
    private MembersInjector<ChangeOrganizationActivity> changeOrganizationActivityMembersInjector;
    private MembersInjector<ReportCommentActivity> reportCommentActivityMembersInjector;
    private MembersInjector<TransferClientsActivity> transferClientsActivityMembersInjector;
    /**
     * Typed for ReportListNewActivity but created by ReportListMembersInjector in initialize.
     */
    private MembersInjector<ReportListNewActivity> reportListNewActivityMembersInjector;
    private MembersInjector<TrialManagementActivity> trialManagementActivityMembersInjector;
    private MembersInjector<OrganizationalStructureActivity> organizationalStructureActivityMembersInjector;
    /**
     * Declared among the injector fields, but it is a Provider. The CreatReportActivity and
     * ManagePermissionActivity injectors both draw on it.
     */
    private Provider<EmployeeAdapter> employeeAdapterProvider;
    /**
     * One of the three injectors built from two providers: the presenter provider and
     * employeeAdapterProvider.
     */
    private MembersInjector<CreatReportActivity> creatReportActivityMembersInjector;
    private MembersInjector<CreatGroupActivity> creatGroupActivityMembersInjector;
    /**
     * Fragment injectors share the presenter provider with the activity injectors. A fragment and
     * an activity injected through one component therefore get the same presenter.
     */
    private MembersInjector<AddressBooksFragment> addressBooksFragmentMembersInjector;
    private MembersInjector<SelectFilterEmployeeSingleFragment> selectFilterEmployeeSingleFragmentMembersInjector;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private MembersInjector<WifiListActivity> wifiListActivityMembersInjector;
    private MembersInjector<CreateCompanyActivity> createCompanyActivityMembersInjector;
    private MembersInjector<NewAttendanceRankingActivity> newAttendanceRankingActivityMembersInjector;
    private MembersInjector<AttendanceRankingFragment> attendanceRankingFragmentMembersInjector;
    private MembersInjector<CompanyManagementActivity> companyManagementActivityMembersInjector;
    /**
     * The second injector built on employeeAdapterProvider together with the presenter provider.
     */
    private MembersInjector<ManagePermissionActivity> managePermissionActivityMembersInjector;
    private MembersInjector<InviteAndShareActivity> inviteAndShareActivityMembersInjector;
    private MembersInjector<AdditionalAttendanceDate> additionalAttendanceDateMembersInjector;
    private MembersInjector<TitleRightActivity> titleRightActivityMembersInjector;
    private MembersInjector<AttendanceDateActivity> attendanceDateActivityMembersInjector;
    private MembersInjector<GetCurrentLocationActivity> getCurrentLocationActivityMembersInjector;
    private MembersInjector<SelectDepartmentsForRuleActivity> selectDepartmentsForRuleActivityMembersInjector;
    private MembersInjector<SelectEmployeeSingleActivity> selectEmployeeSingleActivityMembersInjector;
    private MembersInjector<SelectEmployeeSingleByCrmActivity> selectEmployeeSingleByCrmActivityMembersInjector;
    private MembersInjector<SelectDepartmentsEmployeesActivity> selectDepartmentsEmployeesActivityMembersInjector;
    private MembersInjector<ReportManagementActivity> reportManagementActivityMembersInjector;
    /**
     * Drafts adapter provider. It is not cached and is read only by
     * reportDraftsActivityMembersInjector.
     */
    private Provider<ReportDraftsAdapter> reportDraftsAdapterProvider;
    /**
     * The third two-provider injector, pairing the presenter provider with
     * reportDraftsAdapterProvider.
     */
    private MembersInjector<ReportDraftsActivity> reportDraftsActivityMembersInjector;
    private MembersInjector<PostActivity> postActivityMembersInjector;
    private MembersInjector<DepartureActivity> departureActivityMembersInjector;
    private MembersInjector<PersonMobilizeActivity> personMobilizeActivityMembersInjector;
    private MembersInjector<DepartmentDetailsActivity> departmentDetailsActivityMembersInjector;
    private MembersInjector<ApplyJoinCompany> applyJoinCompanyMembersInjector;
    private MembersInjector<InputPhoneActivity> inputPhoneActivityMembersInjector;
    private MembersInjector<FindPassWordActivity> findPassWordActivityMembersInjector;
    private MembersInjector<EditCompanyActivity> editCompanyActivityMembersInjector;
    private MembersInjector<SecurityVerificationActivity> securityVerificationActivityMembersInjector;
    private MembersInjector<AddPermissionActivity> addPermissionActivityMembersInjector;
    private MembersInjector<PermissionAssignment2Activity> permissionAssignment2ActivityMembersInjector;
    private MembersInjector<MessageFragment> messageFragmentMembersInjector;
    private MembersInjector<MineFragment> mineFragmentMembersInjector;
    private MembersInjector<ApplicationFragment> applicationFragmentMembersInjector;
    private MembersInjector<SelectEmployeeDepartmentFragment> selectEmployeeDepartmentFragmentMembersInjector;
    private MembersInjector<SelectEmployeeSingleFragment> selectEmployeeSingleFragmentMembersInjector;
    private MembersInjector<SelectEmployeeSingleByCrmFragment> selectEmployeeSingleByCrmFragmentMembersInjector;
    private MembersInjector<SelectDepartMentSingleFragment> selectDepartMentSingleFragmentMembersInjector;
    private MembersInjector<SelectCrmDepEmpActivity> selectCrmDepEmpActivityMembersInjector;
    private MembersInjector<EmployeeDetailsActivity> employeeDetailsActivityMembersInjector;
    private MembersInjector<AddressBooks_DepartmentActivity> addressBooks_DepartmentActivityMembersInjector;
    private MembersInjector<MultiselectEmployeeActivity> multiselectEmployeeActivityMembersInjector;
    private MembersInjector<PermissionAssignmentActivity> permissionAssignmentActivityMembersInjector;
    private MembersInjector<SelectDepartmentSingleActivity> selectDepartmentSingleActivityMembersInjector;
    /**
     * This field and the eleven after it are assigned in initialize2 rather than initialize. They
     * still depend only on officePresenterProvider.
     */
    private MembersInjector<ProfessionalManagerActivity> professionalManagerActivityMembersInjector;
    private MembersInjector<SelectPostActivity> selectPostActivityMembersInjector;
    private MembersInjector<SelectContactSingleActivity> selectContactSingleActivityMembersInjector;
    private MembersInjector<PublishNoticeActivity> publishNoticeActivityMembersInjector;
    private MembersInjector<NoticeDetailActivity> noticeDetailActivityMembersInjector;
    private MembersInjector<NotificationActivity> notificationActivityMembersInjector;
    private MembersInjector<NotificationFragment> notificationFragmentMembersInjector;
    private MembersInjector<SelectTimePeriodActivity> selectTimePeriodActivityMembersInjector;
    private MembersInjector<GuideActivity> guideActivityMembersInjector;
    private MembersInjector<EmployeeSetActivity> employeeSetActivityMembersInjector;
    private MembersInjector<MultiselectDepartmentActivity> multiselectDepartmentActivityMembersInjector;
    /**
     * Last field assigned. Once initialize2 returns, none of the fields above is null.
     */
    private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

    /**
     * The constructor's order is fixed: initialize must run before initialize2. Every injector
     * built in initialize2 reads officePresenterProvider, and only initialize assigns it. Swapping
     * the two calls would hand null to each of those injectors. Nothing is created here yet: the
     * DoubleCheck wrappers defer building the model, view and presenter until something first
     * calls get().
     */
    private DaggerPageComponent(Builder builder) {
        // This assert is skipped unless assertions are enabled, and on Android they normally are
        // not. In practice the guarantee comes from the private constructor: its only caller is
        // build(), which passes the builder itself.
        assert builder != null;
        // If any create() call throws, the exception leaves this constructor and build(), so no
        // partly wired component ever reaches the caller.
        initialize(builder);
        initialize2(builder);
    }

    /**
     * Entry point for building a component. Each call returns a fresh builder with neither module
     * set.
     */
    public static Builder builder() {
        // A builder is never handed out twice, so modules set on one builder cannot leak into a
        // component built from another.
        return new Builder();
    }

    /**
     * Wires providers in dependency order: first the bridges to the common component, then the
     * model, view and presenter, then one members injector per screen. Any reordering must keep
     * each provider above its first use.
     */
    private void initialize(final Builder builder) {
        // Bridges a getter of the common component into a Provider. get() asks appComponent on
        // every call and caches nothing. checkNotNull turns a null result into a
        // NullPointerException with the given message at this point, instead of letting null
        // travel into a consumer. The appComponent field copies builder.appComponent when this
        // object is created, so a later appComponent call on the same builder does not reach
        // this component.
        this.userServiceManagerProvider = new Factory<com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager>() {
            private final common.AppComponent appComponent = builder.appComponent;

            @Override
            public com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager get() {
                // Example: if getRepositoryManager() returns null, the first consumer to call this
                // get() receives a NullPointerException with this message. DoubleCheck stores
                // nothing when its delegate throws, so a later get() on the cached providers above
                // it tries again.
                return checkNotNull(appComponent.getRepositoryManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Same bridge as above, for the cache service. Both this provider and the one above must
        // exist before wiiworkModelProvider is built from them.
        this.userCacheManagerProvider = new Factory<com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager>() {
            private final common.AppComponent appComponent = builder.appComponent;

            @Override
            public com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager get() {
                // Called anew on every get(). The cached WiiworkModel asks for the
                // UserCacheManager only until its first successful build.
                return checkNotNull(appComponent.getCacheService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Assignment order inside this method matters. Each create call receives the current value
        // of the provider fields passed to it, so a provider must be assigned above any line that
        // passes it on. Moving this line above the two Factory assignments would give
        // WiiworkModelFactory null for both dependencies. DoubleCheck makes the WiiworkModel a single
        // instance per component: the first get() builds it and every later get() returns that
        // same object. The noOp injector means nothing is field-injected into the model after it
        // is constructed.
        this.wiiworkModelProvider = DoubleCheck.provider(WiiworkModelFactory.create(MembersInjectors.<com.dallevo.wiiwork.mvp.modle.WiiworkModel>noOp(), userServiceManagerProvider, userCacheManagerProvider));
        // The OfficeModel is built from builder.pageModule and the cached WiiworkModel, so
        // wiiworkModelProvider must already be assigned. DoubleCheck keeps one OfficeModel per
        // component.
        this.provideModelProvider = DoubleCheck.provider(PageModule_ProvideModelFactory.create(builder.pageModule, wiiworkModelProvider));
        // The view provider depends only on the PageModule and on no other provider here. Its
        // position only has to precede the presenter line. DoubleCheck keeps one OfficeView per
        // component.
        this.provideViewProvider = DoubleCheck.provider(PageModule_ProvideViewFactory.create(builder.pageModule));
        // Same bridge for the RxErrorHandler, which is one of the five inputs of the presenter.
        // Because the presenter is built lazily, a null from this getter surfaces on the first
        // presenter get(), not during build().
        this.rxErrorHandlerProvider = new Factory<RxErrorHandler>() {
            // Each bridge keeps its own copy of the AppComponent reference. All five copies are
            // taken from the builder during the same initialize call, so they refer to the same
            // object.
            private final common.AppComponent appComponent = builder.appComponent;

            @Override
            public RxErrorHandler get() {
                // A null handler fails here with a NullPointerException instead of being passed on
                // to OfficePresenterFactory.
                return checkNotNull(appComponent.getRxErrorHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Same bridge for the AppManager, another presenter input. It must be assigned before
        // officePresenterProvider.
        this.appManagerProvider = new Factory<AppManager>() {
            private final common.AppComponent appComponent = builder.appComponent;

            @Override
            public AppManager get() {
                // The same null rule as the other bridges, applied to getAppManager.
                return checkNotNull(appComponent.getAppManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Same bridge for the Application, the last presenter input. It must be assigned before
        // officePresenterProvider.
        this.applicationProvider = new Factory<Application>() {
            private final common.AppComponent appComponent = builder.appComponent;

            @Override
            public Application get() {
                return checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // This one presenter provider feeds every screen injector in the component. DoubleCheck
        // caches its first result, so all activities and fragments injected through one
        // DaggerPageComponent share one OfficePresenter, and with it one OfficeModel and one
        // OfficeView. State held in the presenter therefore outlives any single screen. This line
        // must stay below the five providers it takes, all of which are assigned above.
        this.officePresenterProvider = DoubleCheck.provider(OfficePresenterFactory.create(MembersInjectors.<OfficePresenter>noOp(), provideModelProvider, provideViewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider));
        // Each per-screen injector below holds the same officePresenterProvider. They differ only in
        // the screen type they fill in.
        this.videoShowActivityMembersInjector = VideoShowActivity_MembersInjector.create(officePresenterProvider);
        // Each create() copies the current officePresenterProvider reference, which is already the
        // DoubleCheck wrapper. All injectors therefore share one cache instead of each holding a
        // separate one.
        this.personalInformationActivityMembersInjector = PersonalInformationActivity_MembersInjector.create(officePresenterProvider);
        this.editPhoneActivityMembersInjector = EditPhoneActivity_MembersInjector.create(officePresenterProvider);
        // PromptSuccessActivityInjector and the other ...Injector classes are created exactly like
        // the _MembersInjector ones, from the presenter provider alone.
        this.promptSuccessActivityMembersInjector = PromptSuccessActivityInjector.create(officePresenterProvider);
        this.webViewServiceActivityMembersInjector = WebViewServiceActivityInjector.create(officePresenterProvider);
        this.invoiceMessageSetActivityMembersInjector = InvoiceMessageSetActivity_MembersInjector.create(officePresenterProvider);
        this.vATInvoiceSetActivityMembersInjector = VATInvoiceSetActivityInjector.create(officePresenterProvider);
        this.ordinaryInvoiceSetActivityMembersInjector = OrdinaryInvoiceSetActivity_MembersInjector.create(officePresenterProvider);
        this.invoiceMailAddressSetActivityMembersInjector = InvoiceMailAddressSetActivity_MembersInjector.create(officePresenterProvider);
        this.selectTicketActivityMembersInjector = SelectTicketActivityInjector.create(officePresenterProvider);
        this.buyRecordActivityMembersInjector = BuyRecordActivity_MembersInjector.create(officePresenterProvider);
        this.enjoyServiceActivityMembersInjector = EnjoyServiceActivity_MembersInjector.create(officePresenterProvider);
        this.calibrationServiceActivityMembersInjector = CalibrationServiceActivity_MembersInjector.create(officePresenterProvider);
        this.calibrationServiceTwoActivityMembersInjector = CalibrationServiceTwoActivity_MembersInjector.create(officePresenterProvider);
        this.lookAssistantActivityMembersInjector = LookAssistantActivity_MembersInjector.create(officePresenterProvider);
        this.useTutorialsActivityMembersInjector = UseTutorialsActivity_MembersInjector.create(officePresenterProvider);
        this.wiiAnnouncementActivityMembersInjector = WiiAnnouncementActivity_MembersInjector.create(officePresenterProvider);
        this.selectLeavePersonctivityMembersInjector = SelectLeavePersonctivity_MembersInjector.create(officePresenterProvider);
        this.contactUsActivityMembersInjector = ContactUsActivity_MembersInjector.create(officePresenterProvider);
        this.wiiWorkAssistantActivityMembersInjector = WiiWorkAssistantActivity_MembersInjector.create(officePresenterProvider);
        this.selectFilterEmployeeSingleActivityMembersInjector = SelectFilterEmployeeSingleActivity_MembersInjector.create(officePresenterProvider);
        this.editPersonalInformationActivityMembersInjector = EditPersonalInformationActivity_MembersInjector.create(officePresenterProvider);
        this.editAutographActivityMembersInjector = EditAutographActivity_MembersInjector.create(officePresenterProvider);
        this.selfDepartureActivityMembersInjector = SelfDepartureActivity_MembersInjector.create(officePresenterProvider);
        this.leaveDetile_twoActivityMembersInjector = LeaveDetile_twoActivity_MembersInjector.create(officePresenterProvider);
        this.mobilizationDepartmentActivityMembersInjector = MobilizationDepartmentActivity_MembersInjector.create(officePresenterProvider);
        this.freezingRecordActivityMembersInjector = FreezingRecordActivity_MembersInjector.create(officePresenterProvider);
        this.freezingReasonActivityMembersInjector = FreezingReasonActivity_MembersInjector.create(officePresenterProvider);
        this.setProbationActivityMembersInjector = SetProbationActivity_MembersInjector.create(officePresenterProvider);
        this.mobilizationPersonnelRecordActivityMembersInjector = MobilizationPersonnelRecordActivity_MembersInjector.create(officePresenterProvider);
        this.selectAllProfessionalTitleActivityMembersInjector = SelectAllProfessionalTitleActivity_MembersInjector.create(officePresenterProvider);
        this.leaveManageActivityMembersInjector = LeaveManageActivity_MembersInjector.create(officePresenterProvider);
        this.setActivityMembersInjector = SetActivity_MembersInjector.create(officePresenterProvider);
        this.leaveDetileActivityMembersInjector = LeaveDetileActivity_MembersInjector.create(officePresenterProvider);
        this.modifyPasswordActivityMembersInjector = ModifyPasswordActivity_MembersInjector.create(officePresenterProvider);
        this.changeOrganizationActivityMembersInjector = ChangeOrganizationActivity_MembersInjector.create(officePresenterProvider);
        this.reportCommentActivityMembersInjector = ReportCommentActivity_MembersInjector.create(officePresenterProvider);
        // TransferClientsActivity comes from the customer package but is wired to the same office
        // presenter as the other screens.
        this.transferClientsActivityMembersInjector = TransferClientsActivityInjector.create(officePresenterProvider);
        // Feeds inject(ReportListNewActivity), although the injector class carries a different
        // name.
        this.reportListNewActivityMembersInjector = ReportListMembersInjector.create(officePresenterProvider);
        this.trialManagementActivityMembersInjector = TrialManagementActivity_MembersInjector.create(officePresenterProvider);
        // This is the last injector before the first adapter provider. Every injector above needs
        // only the presenter.
        this.organizationalStructureActivityMembersInjector = OrganizationalStructureActivity_MembersInjector.create(officePresenterProvider);
        // Unlike the model, view and presenter, this provider is not wrapped in DoubleCheck, so
        // the component adds no caching. Whatever EmployeeAdapterFactory returns from each get()
        // is what an injected screen receives. The same provider is shared by the
        // CreatReportActivity and ManagePermissionActivity injectors, so it has to be assigned
        // before either of them.
        this.employeeAdapterProvider = EmployeeAdapterFactory.create(MembersInjectors.<EmployeeAdapter>noOp());
        // This injector takes the presenter provider and the adapter provider.
        // employeeAdapterProvider is assigned on the line above, which keeps it non-null here.
        this.creatReportActivityMembersInjector = CreatReportActivity_MembersInjector.create(officePresenterProvider, employeeAdapterProvider);
        // The remaining single-provider injectors follow the same pattern. Only the two
        // adapter-based ones further down need an extra provider.
        this.creatGroupActivityMembersInjector = CreatGroupActivity_MembersInjector.create(officePresenterProvider);
        // Fragment injector, built from the same presenter provider as the activity injectors.
        this.addressBooksFragmentMembersInjector = AddressBooksFragment_MembersInjector.create(officePresenterProvider);
        this.selectFilterEmployeeSingleFragmentMembersInjector = SelectFilterEmployeeSingleFragmentInjector.create(officePresenterProvider);
        // MainActivity, LoginActivity and SplashActivity get the same cached presenter as every
        // other screen injected through this component.
        this.mainActivityMembersInjector = MainActivity_MembersInjector.create(officePresenterProvider);
        this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(officePresenterProvider);
        this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(officePresenterProvider);
        // WifiListActivityInjector and NewAttendanceRankingActivityInjector follow the same
        // single-provider create() form.
        this.wifiListActivityMembersInjector = WifiListActivityInjector.create(officePresenterProvider);
        this.createCompanyActivityMembersInjector = CreateCompanyActivity_MembersInjector.create(officePresenterProvider);
        this.newAttendanceRankingActivityMembersInjector = NewAttendanceRankingActivityInjector.create(officePresenterProvider);
        // AttendanceRankingFragment receives the same presenter as the attendance activities
        // injected through this component.
        this.attendanceRankingFragmentMembersInjector = AttendanceRankingFragment_MembersInjector.create(officePresenterProvider);
        this.companyManagementActivityMembersInjector = CompanyManagementActivity_MembersInjector.create(officePresenterProvider);
        // Reuses employeeAdapterProvider, so this screen and CreatReportActivity draw adapters
        // from the same uncached provider.
        this.managePermissionActivityMembersInjector = ManagePermissionActivity_MembersInjector.create(officePresenterProvider, employeeAdapterProvider);
        // Back to presenter-only injectors after the ManagePermissionActivity one.
        this.inviteAndShareActivityMembersInjector = InviteAndShareActivity_MembersInjector.create(officePresenterProvider);
        this.additionalAttendanceDateMembersInjector = AdditionalAttendanceDate_MembersInjector.create(officePresenterProvider);
        this.titleRightActivityMembersInjector = TitleRightActivity_MembersInjector.create(officePresenterProvider);
        this.attendanceDateActivityMembersInjector = AttendanceDateActivity_MembersInjector.create(officePresenterProvider);
        this.getCurrentLocationActivityMembersInjector = GetCurrentLocationActivity_MembersInjector.create(officePresenterProvider);
        this.selectDepartmentsForRuleActivityMembersInjector = SelectDepartmentsForRuleActivity_MembersInjector.create(officePresenterProvider);
        this.selectEmployeeSingleActivityMembersInjector = SelectEmployeeSingleActivity_MembersInjector.create(officePresenterProvider);
        this.selectEmployeeSingleByCrmActivityMembersInjector = SelectEmployeeSingleByCrmActivity_MembersInjector.create(officePresenterProvider);
        this.selectDepartmentsEmployeesActivityMembersInjector = SelectDepartmentsEmployeesActivity_MembersInjector.create(officePresenterProvider);
        // ReportManagementActivity needs only the presenter. ReportDraftsActivity, a few lines
        // below, also needs an adapter.
        this.reportManagementActivityMembersInjector = ReportManagementActivity_MembersInjector.create(officePresenterProvider);
        // Also not wrapped in DoubleCheck. It is used only by the ReportDraftsActivity injector on
        // the next line, so it must be assigned before that line.
        this.reportDraftsAdapterProvider = ReportDraftsAdapterFactory.create(MembersInjectors.<ReportDraftsAdapter>noOp());
        // The second provider here is the drafts adapter provider assigned just above.
        this.reportDraftsActivityMembersInjector = ReportDraftsActivity_MembersInjector.create(officePresenterProvider, reportDraftsAdapterProvider);
        this.postActivityMembersInjector = PostActivity_MembersInjector.create(officePresenterProvider);
        this.departureActivityMembersInjector = DepartureActivity_MembersInjector.create(officePresenterProvider);
        this.personMobilizeActivityMembersInjector = PersonMobilizeActivity_MembersInjector.create(officePresenterProvider);
        this.departmentDetailsActivityMembersInjector = DepartmentDetailsActivity_MembersInjector.create(officePresenterProvider);
        this.applyJoinCompanyMembersInjector = ApplyJoinCompany_MembersInjector.create(officePresenterProvider);
        this.inputPhoneActivityMembersInjector = InputPhoneActivity_MembersInjector.create(officePresenterProvider);
        this.findPassWordActivityMembersInjector = FindPassWordActivity_MembersInjector.create(officePresenterProvider);
        this.editCompanyActivityMembersInjector = EditCompanyActivity_MembersInjector.create(officePresenterProvider);
        this.securityVerificationActivityMembersInjector = SecurityVerificationActivityInjector.create(officePresenterProvider);
        this.addPermissionActivityMembersInjector = AddPermissionActivity_MembersInjector.create(officePresenterProvider);
        this.permissionAssignment2ActivityMembersInjector = PermissionAssignment2Activity_MembersInjector.create(officePresenterProvider);
        // The fragment injectors from here through SelectDepartMentSingleFragment all take the
        // single presenter provider.
        this.messageFragmentMembersInjector = MessageFragmentMembersInjector.create(officePresenterProvider);
        this.mineFragmentMembersInjector = MineFragmentMembersInjector.create(officePresenterProvider);
        this.applicationFragmentMembersInjector = ApplicationFragment_MembersInjector.create(officePresenterProvider);
        this.selectEmployeeDepartmentFragmentMembersInjector = SelectEmployeeDepartmentFragmentInjector.create(officePresenterProvider);
        this.selectEmployeeSingleFragmentMembersInjector = SelectEmployeeSingleFragmentInjector.create(officePresenterProvider);
        this.selectEmployeeSingleByCrmFragmentMembersInjector = SelectEmployeeSingleByCrmFragmentInjector.create(officePresenterProvider);
        this.selectDepartMentSingleFragmentMembersInjector = SelectDepartMentSingleFragmentInjector.create(officePresenterProvider);
        this.selectCrmDepEmpActivityMembersInjector = SelectCrmDepEmpActivity_MembersInjector.create(officePresenterProvider);
        this.employeeDetailsActivityMembersInjector = EmployeeDetailsActivity_MembersInjector.create(officePresenterProvider);
        this.addressBooks_DepartmentActivityMembersInjector = AddressBooks_DepartmentActivity_MembersInjector.create(officePresenterProvider);
        this.multiselectEmployeeActivityMembersInjector = MultiselectEmployeeActivity_MembersInjector.create(officePresenterProvider);
        this.permissionAssignmentActivityMembersInjector = PermissionAssignmentActivity_MembersInjector.create(officePresenterProvider);
        // Last injector assigned in initialize. The remaining twelve are set in initialize2.
        this.selectDepartmentSingleActivityMembersInjector = SelectDepartmentSingleActivity_MembersInjector.create(officePresenterProvider);
    }

    /**
     * Continues the injector setup. It relies on officePresenterProvider from initialize, which is
     * why the constructor calls it second. It reads nothing from the builder.
     */
    private void initialize2(final Builder builder) {
        // Same single-provider form as in initialize. No screen wired in this method needs an
        // adapter provider.
        this.professionalManagerActivityMembersInjector = ProfessionalManagerActivity_MembersInjector.create(officePresenterProvider);
        this.selectPostActivityMembersInjector = SelectPostActivity_MembersInjector.create(officePresenterProvider);
        // SelectContactSingleActivity comes from the customer package but is wired like the other
        // screens.
        this.selectContactSingleActivityMembersInjector = SelectContactSingleActivityInjector.create(officePresenterProvider);
        this.publishNoticeActivityMembersInjector = PublishNoticeActivity_MembersInjector.create(officePresenterProvider);
        this.noticeDetailActivityMembersInjector = NoticeDetailActivity_MembersInjector.create(officePresenterProvider);
        this.notificationActivityMembersInjector = NotificationActivity_MembersInjector.create(officePresenterProvider);
        // The only fragment injector assigned in this method.
        this.notificationFragmentMembersInjector = NotificationFragmentInjector.create(officePresenterProvider);
        this.selectTimePeriodActivityMembersInjector = SelectTimePeriodActivity_MembersInjector.create(officePresenterProvider);
        this.guideActivityMembersInjector = GuideActivity_MembersInjector.create(officePresenterProvider);
        this.employeeSetActivityMembersInjector = EmployeeSetActivity_MembersInjector.create(officePresenterProvider);
        this.multiselectDepartmentActivityMembersInjector = MultiselectDepartmentActivity_MembersInjector.create(officePresenterProvider);
        // After this line the component is fully wired, and the constructor returns.
        this.webViewActivityMembersInjector = WebViewActivity_MembersInjector.create(officePresenterProvider);
    }

    /**
     * Every inject overload only forwards to its injector. The injector fields are non-null once
     * the constructor returns, so inject can be called at any time after build(). The presenter
     * delivered is the cached instance from officePresenterProvider, the same one given to every
     * other screen.
     */
    @Override
    public void inject(VideoShowActivity activity) {
        // Each overload uses only its own field, so injecting one screen never touches another
        // screen's injector.
        videoShowActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The component does no work of its own here beyond reading the field. The injector does all
     * of the filling.
     */
    @Override
    public void inject(PersonalInformationActivity activity) {
        personalInformationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EditPhoneActivity activity) {
        editPhoneActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PromptSuccessActivity activity) {
        promptSuccessActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WebViewServiceActivity activity) {
        webViewServiceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InvoiceMessageSetActivity activity) {
        invoiceMessageSetActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VATInvoiceSetActivity activity) {
        vATInvoiceSetActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrdinaryInvoiceSetActivity activity) {
        ordinaryInvoiceSetActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InvoiceMailAddressSetActivity activity) {
        invoiceMailAddressSetActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectTicketActivity activity) {
        selectTicketActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BuyRecordActivity activity) {
        buyRecordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EnjoyServiceActivity activity) {
        enjoyServiceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CalibrationServiceActivity activity) {
        calibrationServiceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CalibrationServiceTwoActivity activity) {
        calibrationServiceTwoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LookAssistantActivity activity) {
        lookAssistantActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UseTutorialsActivity activity) {
        useTutorialsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WiiAnnouncementActivity activity) {
        wiiAnnouncementActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectLeavePersonctivity activity) {
        selectLeavePersonctivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ContactUsActivity activity) {
        contactUsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WiiWorkAssistantActivity activity) {
        wiiWorkAssistantActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectFilterEmployeeSingleActivity activity) {
        selectFilterEmployeeSingleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EditPersonalInformationActivity activity) {
        editPersonalInformationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EditAutographActivity activity) {
        editAutographActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelfDepartureActivity activity) {
        selfDepartureActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LeaveDetile_twoActivity activity) {
        leaveDetile_twoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MobilizationDepartmentActivity activity) {
        mobilizationDepartmentActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FreezingRecordActivity activity) {
        freezingRecordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FreezingReasonActivity activity) {
        freezingReasonActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SetProbationActivity activity) {
        setProbationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MobilizationPersonnelRecordActivity activity) {
        mobilizationPersonnelRecordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectAllProfessionalTitleActivity activity) {
        selectAllProfessionalTitleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LeaveManageActivity activity) {
        leaveManageActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SetActivity activity) {
        setActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LeaveDetileActivity activity) {
        leaveDetileActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ModifyPasswordActivity activity) {
        modifyPasswordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChangeOrganizationActivity activity) {
        changeOrganizationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReportCommentActivity activity) {
        reportCommentActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TransferClientsActivity activity) {
        transferClientsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReportListNewActivity activity) {
        reportListNewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TrialManagementActivity activity) {
        trialManagementActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrganizationalStructureActivity activity) {
        organizationalStructureActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Besides the presenter, this screen receives an adapter from employeeAdapterProvider, which
     * the component does not cache.
     */
    @Override
    public void inject(CreatReportActivity activity) {
        // The adapter comes from the same employeeAdapterProvider object that
        // ManagePermissionActivity's injector holds.
        creatReportActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CreatGroupActivity activity) {
        creatGroupActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Fragments receive the same shared presenter as activities.
     */
    @Override
    public void inject(AddressBooksFragment fragment) {
        // Fragments go through their own injector field, just as the activity overloads do.
        addressBooksFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SelectFilterEmployeeSingleFragment fragment) {
        selectFilterEmployeeSingleFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Overloads are chosen at compile time from the argument's static type. A subclass passed in
     * as MainActivity therefore uses MainActivity's injector.
     */
    @Override
    public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        loginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
        splashActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WifiListActivity activity) {
        wifiListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CreateCompanyActivity activity) {
        createCompanyActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NewAttendanceRankingActivity activity) {
        newAttendanceRankingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AttendanceRankingFragment fragment) {
        attendanceRankingFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CompanyManagementActivity activity) {
        companyManagementActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Same two-provider injection as CreatReportActivity, using the same adapter provider.
     */
    @Override
    public void inject(ManagePermissionActivity activity) {
        // The adapter provider here is the same object that CreatReportActivity's injector holds.
        managePermissionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InviteAndShareActivity activity) {
        inviteAndShareActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AdditionalAttendanceDate activity) {
        additionalAttendanceDateMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TitleRightActivity activity) {
        titleRightActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AttendanceDateActivity activity) {
        attendanceDateActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(GetCurrentLocationActivity activity) {
        getCurrentLocationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectDepartmentsForRuleActivity activity) {
        selectDepartmentsForRuleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectEmployeeSingleActivity activity) {
        selectEmployeeSingleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectEmployeeSingleByCrmActivity activity) {
        selectEmployeeSingleByCrmActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectDepartmentsEmployeesActivity activity) {
        selectDepartmentsEmployeesActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReportManagementActivity activity) {
        reportManagementActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Receives the shared presenter and an adapter from reportDraftsAdapterProvider.
     */
    @Override
    public void inject(ReportDraftsActivity activity) {
        // The drafts adapter comes from reportDraftsAdapterProvider, which is separate from the
        // employee adapter provider that two other screens use.
        reportDraftsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PostActivity activity) {
        postActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DepartureActivity activity) {
        departureActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PersonMobilizeActivity activity) {
        personMobilizeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DepartmentDetailsActivity activity) {
        departmentDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ApplyJoinCompany activity) {
        applyJoinCompanyMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InputPhoneActivity activity) {
        inputPhoneActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FindPassWordActivity activity) {
        findPassWordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EditCompanyActivity activity) {
        editCompanyActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SecurityVerificationActivity activity) {
        securityVerificationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddPermissionActivity activity) {
        addPermissionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PermissionAssignment2Activity activity) {
        permissionAssignment2ActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MessageFragment fragment) {
        // Fragment overloads follow. Each passes the fragment straight to its injector, like the
        // activity overloads.
        messageFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MineFragment fragment) {
        mineFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ApplicationFragment fragment) {
        applicationFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SelectEmployeeDepartmentFragment fragment) {
        selectEmployeeDepartmentFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SelectEmployeeSingleFragment fragment) {
        selectEmployeeSingleFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SelectEmployeeSingleByCrmFragment fragment) {
        selectEmployeeSingleByCrmFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SelectDepartMentSingleFragment fragment) {
        selectDepartMentSingleFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SelectCrmDepEmpActivity activity) {
        selectCrmDepEmpActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EmployeeDetailsActivity activity) {
        employeeDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddressBooks_DepartmentActivity activity) {
        addressBooks_DepartmentActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MultiselectEmployeeActivity activity) {
        multiselectEmployeeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PermissionAssignmentActivity activity) {
        permissionAssignmentActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectDepartmentSingleActivity activity) {
        selectDepartmentSingleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ProfessionalManagerActivity activity) {
        // This overload and the ones after it use injectors assigned in initialize2. They are
        // already set, because the constructor finishes both initialize methods before build()
        // returns.
        professionalManagerActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectPostActivity activity) {
        selectPostActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectContactSingleActivity activity) {
        selectContactSingleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PublishNoticeActivity activity) {
        publishNoticeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NoticeDetailActivity activity) {
        noticeDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NotificationActivity activity) {
        notificationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NotificationFragment fragment) {
        notificationFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SelectTimePeriodActivity activity) {
        selectTimePeriodActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(GuideActivity activity) {
        guideActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EmployeeSetActivity activity) {
        employeeSetActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MultiselectDepartmentActivity activity) {
        multiselectDepartmentActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WebViewActivity activity) {
        // Last overload. Like the others, it relies only on build() having completed.
        webViewActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Builder for the component. Its constructor is private, so builder() is the only way to get
     * one. build() returns PageComponent, so callers depend only on that interface.
     */
    public static final class Builder {
        /**
         * Read in initialize by the model and view factories. Set it through pageModule() before
         * build().
         */
        private PageModule pageModule;

        /**
         * Copied into each of the five Factory bridges when initialize runs.
         */
        private common.AppComponent appComponent;

        /**
         * Private, so the only way to get a Builder is DaggerPageComponent.builder().
         */
        private Builder() {
        }

        /**
         * Both modules are required, and they are checked in this order, so with neither set the
         * exception names PageModule. Each check throws IllegalStateException before any provider
         * exists, so a half-wired component is never returned. Every call builds a new
         * DaggerPageComponent with its own DoubleCheck caches. Two components built from the same
         * builder share no model, view or presenter instance.
         */
        public PageComponent build() {
            if (pageModule == null) {
                // Example: builder().appComponent(c).build() without a PageModule throws
                // IllegalStateException with the message com.dallevo.wiiwork.di.module.PageModule
                // must be set.
                throw new IllegalStateException(PageModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                // With a PageModule but no AppComponent, the message is common.AppComponent must
                // be set.
                throw new IllegalStateException(common.AppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself. The constructor reads both modules from it during
            // construction, and they are known to be non-null at that point.
            return new DaggerPageComponent(this);
        }

        /**
         * checkNotNull rejects null right away with a NullPointerException, so the null test in
         * build() only catches a setter that was never called. Calling the setter again replaces
         * the earlier module. It returns this so calls can be chained.
         */
        public Builder pageModule(PageModule pageModule) {
            this.pageModule = checkNotNull(pageModule);
            // Returns the same Builder, so builder().pageModule(m).appComponent(c).build() works
            // as one expression.
            return this;
        }

        /**
         * Same rules as pageModule. Every Factory bridge in initialize reads this object, so it
         * must be set before build().
         */
        public Builder appComponent(common.AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            // Returns the same Builder for chaining. The setter order does not matter, since
            // build() checks both fields.
            return this;
        }
    }
}
