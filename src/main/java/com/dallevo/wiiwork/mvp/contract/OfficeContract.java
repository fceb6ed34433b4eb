package com.dallevo.wiiwork.mvp.contract;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Agent;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRanking;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.BuyRecord;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Freez;
import com.dallevo.wiiwork.mvp.modle.entity.Invoice;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.LoginData;
import com.dallevo.wiiwork.mvp.modle.entity.Notification;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.mvp.modle.entity.Report;
import com.dallevo.wiiwork.mvp.modle.entity.ReportBirthdayBean;
import com.dallevo.wiiwork.mvp.modle.entity.ReportDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ReportRule;
import com.dallevo.wiiwork.mvp.modle.entity.ReportStatistics;
import com.dallevo.wiiwork.mvp.modle.entity.ResponAccessListsBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponArticleBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDepartment;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDepartmentPersonnelBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDepartmentRuleBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveOfficeRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNotificationBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPending;
import com.dallevo.wiiwork.mvp.modle.entity.ResponTransferRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.modle.entity.SystemConfigBeen;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgress;
import com.dallevo.wiiwork.mvp.modle.entity.ValueService;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface OfficeContract {
    /**
     * Has finishLoading and stopRefreshing but no startLoading or setAdapter, unlike PlanView.
     */
    interface OfficeView extends BaseView{
        RxPermissions provideLifecycle();

        void updateItem(Object view,int index);

        void hideLoading3();

        void stopRefreshing();

    }

    /**
     * Almost every method wraps its result in BaseJson; getOfficeMsg alone does not.
     */
    interface OfficeModel extends IModel{
        Observable<BaseJson> addDepartment(Map<String, String> params);

        Observable<BaseJson> setMachine(Map<String, String> params);

        Observable<BaseJson> setPost(Map<String, String> params);

        Observable<BaseJson> deleteDepartment(Map<String, String> params);

        Observable<BaseJson> editDepartment(Map<String, String> params);

        Observable<BaseJson> recoveryDepartment(Map<String, String> params);

        Observable<BaseJson> recoveryPost(Map<String, String> params);

        Observable<BaseJson> recoveryMachine(Map<String, String> params);

        /**
         * Six methods here return List of Employee. The others are searchPersonnel,
         * getEmployeesLeaveOrTransfer, getEmployeesOnJob, getEmployeesSuperior and
         * listAccessPersonnel, so the result type does not mark which one a caller uses.
         */
        Observable<BaseJson<List<Employee>>> listEmployees(Map<String, String> params);

        Observable<BaseJson<List<Post>>> listPosts(Map<String, String> params);

        Observable<BaseJson<List<Post>>> listDepartmentPosts(Map<String, String> params);

        Observable<BaseJson> restoreRecycleBin(Map<String, String> params);

        Observable<BaseJson> inviteEmployees(Map<String, String> params);

        Observable<BaseJson> batchMoveEmployees(Map<String, String> params);

        Observable<BaseJson> departUploadNoticeFile(Map<String, String> params);

        Observable<BaseJson<ResponDepartmentRuleBean>> getDepartNotice(Map<String, String> params);

        /**
         * uploadUserImage and uploadFileTemplates return untyped BaseJson; only uploadTaskVideo
         * and uploadImage give a typed ResponVideoImage result.
         */
        Observable<BaseJson> uploadUserImage(List<MultipartBody.Part> files);

        Observable<BaseJson<List<Employee>>> searchPersonnel(Map<String, String> params);

        /**
         * The ranking is paged in ResponCommonBean, like listCurrentTask, listFinishedTask and
         * listCustomerFollow.
         */
        Observable<BaseJson<ResponCommonBean<AttendanceRanking>>> getAttendanceRanking(Map<String, String> params);

        Observable<BaseJson<Company>> getCompany(Map<String, String> params);

        Observable<BaseJson> editCompany(Map<String, String> params);

        Observable<BaseJson<List<Employee>>> getEmployeesLeaveOrTransfer(Map<String, String> params);

        Observable<BaseJson<List<Employee>>> getEmployeesOnJob(Map<String, String> params);

        Observable<BaseJson> resetUserPassword(Map<String, String> params);

        /**
         * listProfessionalTitles and listProfessionalTitle differ by one letter yet share
         * parameter and result types, so an autocomplete slip still compiles.
         */
        Observable<BaseJson<List<ProfessionalTitle>>> listProfessionalTitles(Map<String, String> params);

        Observable<BaseJson<ReportDetail>> getReportDetail(Map<String, String> params);

        /**
         * Emits LoginData directly, not inside BaseJson, so code that reads envelope fields cannot
         * treat this result like the others.
         */
        Observable<LoginData> getOfficeMsg(Map<String, String> params);

        Observable<BaseJson<List<String>>> getDefaultRole(Map<String, String> params);

        Observable<BaseJson<ResponVideoImage>> uploadTaskVideo(List<MultipartBody.Part> files);

        Observable<BaseJson<List<Freez>>> listFreezeResult(Map<String, String> params);

        Observable<BaseJson> sendTaskOnAttendance(Map<String, String> params);

        Observable<BaseJson> removeLeaveOfficePerson(Map<String, String> params);

        /**
         * The three access lookups differ. listAccessPerson gives AccessInfo and
         * listAccessPersonnel gives Employee. listAccessDepart yields a single Department, not a
         * list.
         */
        Observable<BaseJson<List<AccessInfo>>> listAccessPerson(Map<String, String> params);

        Observable<BaseJson<List<Employee>>> listAccessPersonnel(Map<String, String> params);

        Observable<BaseJson<Department>> listAccessDepart(Map<String, String> params);

        Observable<BaseJson<Employee>> getEmployee(Map<String, String> params);

        Observable<BaseJson<ResponCommonBean<Task>>> listCurrentTask(Map<String, String> params);

        /**
         * listMyFans, listMyMessages and articleDetails all return ResponArticleBean.
         */
        Observable<BaseJson<ResponArticleBean>> listMyFans(Map<String, String> params);

        Observable<BaseJson<ResponArticleBean>> listMyMessages(Map<String, String> params);

        Observable<BaseJson<ResponCommonBean<CustomerFollow>>> listCustomerFollow(Map<String, String> params);

        Observable<BaseJson<ReportStatistics>> listMySubscribe(Map<String, String> params);

        Observable<BaseJson> removeSubscribeFollow(Map<String, String> params);

        Observable<BaseJson> addSubscribeFollow(Map<String, String> params);

        Observable<BaseJson<List<Employee>>> getEmployeesSuperior(Map<String, String> params);

        Observable<BaseJson<ResponCommonBean<Task>>> listFinishedTask(Map<String, String> params);

        Observable<BaseJson<Rule>> getTimedDetail(Map<String, String> params);

        Observable<BaseJson> editRuleTemplates(Map<String, String> params);

        Observable<BaseJson> deleteRuleTemplates(Map<String, String> params);

        Observable<BaseJson> sendTaskToPeople(Map<String, String> params);

        /**
         * Each call in this pending group returns a different type, down to dealOutSystemPending.
         * dealInSystemPending is the untyped one. Changing one type leaves the rest unchanged.
         */
        Observable<BaseJson<List<ResponPending>>> listSystemRules(Map<String, String> params);

        Observable<BaseJson<ResponNotificationBean>> listSystemPending(Map<String, String> params);

        Observable<BaseJson<List<ProcessEntity>>> execSystemPending(Map<String, String> params);

        Observable<BaseJson<ResponOrgBean>> dealSystemPending(Map<String, String> params);

        Observable<BaseJson> dealInSystemPending(Map<String, String> params);

        Observable<BaseJson<ResponDepartment>> dealOutSystemPending(Map<String, String> params);

        Observable<BaseJson<ResponWishBean>> getWishList(Map<String, String> params);

        Observable<BaseJson<List<ResponLeaveOfficeRecord>>> listLeaveOfficeRecords(Map<String, String> params);

        Observable<BaseJson<List<ResponTransferRecord>>> listTransferRecords(Map<String, String> params);

        Observable<BaseJson<ResponOrgBean>> listCompanyOrgInfo(Map<String, String> params);

        /**
         * Returns a ReportRule, whereas departUploadNoticeFile returns untyped BaseJson.
         */
        Observable<BaseJson<ReportRule>> addNoticeUploadFile(Map<String, String> params);

        Observable<BaseJson<ReportBirthdayBean>> personalCalendar(Map<String, String> params);

        Observable<BaseJson<List<LeavePerson>>> getUserList(Map<String, String> params);

        /**
         * Nested list: each outer element is itself a list of Article.
         */
        Observable<BaseJson<List<List<Article>>>> searchArticleNews(Map<String, String> params);

        Observable<BaseJson<ResponArticleBean>> articleDetails(Map<String, String> params);

        Observable<BaseJson> articlePosting(Map<String, String> params);

        Observable<BaseJson<Agent>> searchAgentUserVip(Map<String, String> params);

        Observable<BaseJson> agentRemind(Map<String, String> params);

        Observable<BaseJson<List<Invoice>>> getInvoiceTitlesList(Map<String, String> params);

        Observable<BaseJson<ValueService>> getServiceContent(Map<String, String> params);

        Observable<BaseJson<List<BuyRecord>>> getBuyRecord(Map<String, String> params);

        Observable<BaseJson> handleInvoice(Map<String, String> params);

        Observable<BaseJson<SystemConfigBeen>> getSystemConfig(Map<String, String> params);

        Observable<BaseJson> systemConfig(Map<String, String> params);

        Observable<BaseJson<List<Report>>> competitorPlan(Map<String, String> params);

        Observable<BaseJson> addOrgCharts(Map<String, String> params);

        Observable<BaseJson<List<ProfessionalTitle>>> listProfessionalTitle(Map<String, String> params);

        Observable<BaseJson<ProfessionalTitle>> getProfessionalTitleSpecific(Map<String, String> params);

        Observable<BaseJson> editProfessionalTitle(Map<String, String> params);

        Observable<BaseJson> deleteProTitle(Map<String, String> params);

        Observable<BaseJson> contactsArchiveTemplates(Map<String, String> params);

        Observable<BaseJson> contactsUnArchiveTemplates(Map<String, String> params);

        /**
         * getDepartChildren, getContactsEntry, listCompanyOrgInfo and dealSystemPending all share
         * the ResponOrgBean result.
         */
        Observable<BaseJson<ResponOrgBean>> getDepartChildren(Map<String, String> params);

        Observable<BaseJson<ResponCommentBeanNew>> getDepartComment(Map<String, String> params);

        Observable<BaseJson<Notification>> getDepartContacts(Map<String, String> params);

        Observable<BaseJson> departContactsDelete(Map<String, String> params);

        Observable<BaseJson<ResponOrgBean>> getContactsEntry(Map<String, String> params);

        Observable<BaseJson> uploadFileTemplates(List<MultipartBody.Part> files);

        Observable<BaseJson<ResponCommentBean>> queryLightspotComment(Map<String, String> params);

        Observable<BaseJson> employeesDimission(Map<String, String> params);

        Observable<BaseJson<ResponVideoImage>> uploadImage(List<MultipartBody.Part> files);

        Observable<BaseJson> changeBranchAgent(Map<String, String> params);

        Observable<BaseJson<ResponCommonBean<Report>>> queryPostTemplates(Map<String, String> params);

        Observable<BaseJson> submitPostInfo(Map<String, String> params);

        /**
         * Returns ResponDepartmentPersonnelBean, while employeesDimission returns untyped
         * BaseJson.
         */
        Observable<BaseJson<ResponDepartmentPersonnelBean>> employeeLeaveOffice(Map<String, String> params);

        Observable<BaseJson> writeOfficeNote(Map<String, String> params);

        Observable<BaseJson<Post>> approvePostInfo(Map<String, String> params);

        /**
         * Starts with a capital letter, unlike every other method name here, and callers must
         * match it exactly. monthTaskProgress returns untyped BaseJson.
         */
        Observable<BaseJson<ResponCommonBean<TaskProgress>>> TaskProgressInfo(Map<String, String> params);

        Observable<BaseJson> monthTaskProgress(Map<String, String> params);

        Observable<BaseJson<ResponAccessListsBean>> getAccessLists(Map<String, String> params);

        Observable<BaseJson> deleteAccess(Map<String, String> params);
    }
}
