/*
 * Declares the office screens' MVP contract for the MVPArms framework. OfficeView is what the
 * caller drives on the screen, and OfficeModel is the data source it subscribes to through RxJava
 * Observables. Every model method returns an Observable, and all but login wrap their result in
 * BaseJson. The four upload methods take OkHttp multipart parts, and every other method takes a
 * map of string keys to string values. The caller brackets a load with startLoadMore and
 * endLoadMore, and refreshes a single entry through updateItem once a model result arrives.
 */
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

/**
 * Groups the view and model interfaces, so screen and data classes implement
 * OfficeContract.OfficeView and OfficeContract.OfficeModel; the outer interface has no members of
 * its own.
 */
public interface OfficeContract {
    /**
     * Has startLoadMore and endLoadMore, as PlanView does, but no setAdapter.
     */
    interface OfficeView extends BaseView{
        /**
         * Gives the caller the RxPermissions instance tied to the screen, so Android runtime
         * permissions can be requested without the caller holding its own Activity reference.
         */
        RxPermissions getRxPermissions();

        /**
         * The target is typed Object, so an implementation must cast it to the item or view it
         * expects; index should be a position within the list the screen currently holds.
         */
        void updateItem(Object view,int index);

        /**
         * Declaration order here has no effect on call order: startLoadMore still comes first, and
         * endLoadMore follows when the load finishes, including on error, so any progress shown is
         * cleared.
         */
        void endLoadMore();

        void startLoadMore();

    }

    /**
     * Members that return raw BaseJson carry a payload with no compile-time type, so the caller
     * must know its shape and cast it; members declared as BaseJson<T> are type-checked.
     */
    interface OfficeModel extends IModel{
        /**
         * All values are strings, so numbers and flags must be converted before they go into the
         * map; for example, an id of 12 is put as "12".
         */
        Observable<BaseJson> createDepartment(Map<String, String> params);

        /**
         * The payload is a single ProfessionalTitle, the same type createProfessionalTitle returns
         * and the element type of getProfessionalTitles and getTitleList.
         */
        Observable<BaseJson<ProfessionalTitle>> getArchive(Map<String, String> params);

        Observable<BaseJson> getOptions(Map<String, String> params);

        Observable<BaseJson> getDepartments(Map<String, String> params);

        Observable<BaseJson> getDocuments(Map<String, String> params);

        Observable<BaseJson> removePost(Map<String, String> params);

        Observable<BaseJson> getAwayRecords(Map<String, String> params);

        Observable<BaseJson> sendVerificationCode(Map<String, String> params);

        /**
         * listEmployeesByDepartment, getEmployeeProfiles, getStaffRecords, getStaffList and
         * getStaff share this BaseJson<List<Employee>> result type, so code written for one
         * payload accepts the others.
         */
        Observable<BaseJson<List<Employee>>> getEmployees(Map<String, String> params);

        Observable<BaseJson<List<Post>>> getPosts(Map<String, String> params);

        /**
         * Has the same result type as getPosts, so the two are interchangeable only in how their
         * results are read.
         */
        Observable<BaseJson<List<Post>>> getPostList(Map<String, String> params);

        Observable<BaseJson> transferEmployee(Map<String, String> params);

        Observable<BaseJson> getMessages(Map<String, String> params);

        Observable<BaseJson> getArchiveDetail(Map<String, String> params);

        Observable<BaseJson> getProfile(Map<String, String> params);

        Observable<BaseJson<ResponDepartmentRuleBean>> getDepartmentRule(Map<String, String> params);

        /**
         * Sends multipart parts instead of a string map, and each part must be built before the
         * call; unlike uploadOfficeImage, the result is raw BaseJson, so any returned reference
         * must be read by cast.
         */
        Observable<BaseJson> uploadOfficeFile(List<MultipartBody.Part> files);

        Observable<BaseJson<List<Employee>>> listEmployeesByDepartment(Map<String, String> params);

        /**
         * The ranking entries sit inside the generic ResponCommonBean wrapper, also used here for
         * Task, CustomerFollow, Report and TaskProgress, so they must be unwrapped from it rather
         * than read as a bare list.
         */
        Observable<BaseJson<ResponCommonBean<AttendanceRanking>>> getAttendanceRanking(Map<String, String> params);

        Observable<BaseJson<Company>> getCompany(Map<String, String> params);

        Observable<BaseJson> getCounts(Map<String, String> params);

        Observable<BaseJson<List<Employee>>> getEmployeeProfiles(Map<String, String> params);

        Observable<BaseJson<List<Employee>>> getStaffRecords(Map<String, String> params);

        Observable<BaseJson> getUsers(Map<String, String> params);

        Observable<BaseJson<List<ProfessionalTitle>>> getProfessionalTitles(Map<String, String> params);

        Observable<BaseJson<ReportDetail>> getReportDetail(Map<String, String> params);

        /**
         * This is the only member whose result is not wrapped in BaseJson, so BaseJson result
         * handling cannot be reused on it unchanged.
         */
        Observable<LoginData> login(Map<String, String> params);

        Observable<BaseJson<List<String>>> getStringList(Map<String, String> params);

        /**
         * Returns ResponVideoImage, the same payload as uploadImages and as the image uploads of
         * the other contracts.
         */
        Observable<BaseJson<ResponVideoImage>> uploadOfficeImage(List<MultipartBody.Part> files);

        Observable<BaseJson<List<Freez>>> getFreezes(Map<String, String> params);

        Observable<BaseJson> getTaskList(Map<String, String> params);

        Observable<BaseJson> getReportConfig(Map<String, String> params);

        Observable<BaseJson<List<AccessInfo>>> getAccessInfo(Map<String, String> params);

        Observable<BaseJson<List<Employee>>> getStaffList(Map<String, String> params);

        Observable<BaseJson<Department>> getDepartment(Map<String, String> params);

        Observable<BaseJson<Employee>> getEmployee(Map<String, String> params);

        /**
         * Shares the ResponCommonBean<Task> result type with listTasksForReport and with
         * TaskModel.listTasks.
         */
        Observable<BaseJson<ResponCommonBean<Task>>> listTasksByStatus(Map<String, String> params);

        Observable<BaseJson<ResponArticleBean>> getArticleStatus(Map<String, String> params);

        /**
         * getArticleStatus, getArticleList and getArticleItems all yield ResponArticleBean.
         */
        Observable<BaseJson<ResponArticleBean>> getArticleList(Map<String, String> params);

        Observable<BaseJson<ResponCommonBean<CustomerFollow>>> listCustomerFollows(Map<String, String> params);

        Observable<BaseJson<ReportStatistics>> getReportStatistics(Map<String, String> params);

        Observable<BaseJson> addCustomerFollow(Map<String, String> params);

        Observable<BaseJson> submitRecord(Map<String, String> params);

        Observable<BaseJson<List<Employee>>> getStaff(Map<String, String> params);

        Observable<BaseJson<ResponCommonBean<Task>>> listTasksForReport(Map<String, String> params);

        Observable<BaseJson<Rule>> getRule(Map<String, String> params);

        Observable<BaseJson> submitResult(Map<String, String> params);

        Observable<BaseJson> getWorkTypes(Map<String, String> params);

        Observable<BaseJson> getTaskDetail(Map<String, String> params);

        Observable<BaseJson<List<ResponPending>>> getPending(Map<String, String> params);

        Observable<BaseJson<ResponNotificationBean>> getNotifications(Map<String, String> params);

        Observable<BaseJson<List<ProcessEntity>>> getProcesses(Map<String, String> params);

        /**
         * getOrganization, getOrgTree and getOrgData yield the same ResponOrgBean type as this
         * method.
         */
        Observable<BaseJson<ResponOrgBean>> getCompanyOrg(Map<String, String> params);

        Observable<BaseJson> getSettings(Map<String, String> params);

        Observable<BaseJson<ResponDepartment>> getDepartmentInfo(Map<String, String> params);

        Observable<BaseJson<ResponWishBean>> getWishes(Map<String, String> params);

        Observable<BaseJson<List<ResponLeaveOfficeRecord>>> getLeaveOfficeRecords(Map<String, String> params);

        Observable<BaseJson<List<ResponTransferRecord>>> getTransferRecords(Map<String, String> params);

        Observable<BaseJson<ResponOrgBean>> getOrganization(Map<String, String> params);

        Observable<BaseJson<ReportRule>> getReportRule(Map<String, String> params);

        Observable<BaseJson<ReportBirthdayBean>> getBirthdayReport(Map<String, String> params);

        Observable<BaseJson<List<LeavePerson>>> getLeavePersons(Map<String, String> params);

        /**
         * The payload is a list of lists, with each inner list holding one group of Article
         * entries. Flattening it takes both levels: for example, [[a, b], [c]] gives three
         * articles in two groups.
         */
        Observable<BaseJson<List<List<Article>>>> getArticleGroups(Map<String, String> params);

        Observable<BaseJson<ResponArticleBean>> getArticleItems(Map<String, String> params);

        Observable<BaseJson> getReportSettings(Map<String, String> params);

        Observable<BaseJson<Agent>> getAgent(Map<String, String> params);

        Observable<BaseJson> getInfo(Map<String, String> params);

        Observable<BaseJson<List<Invoice>>> getInvoices(Map<String, String> params);

        Observable<BaseJson<ValueService>> getValueService(Map<String, String> params);

        Observable<BaseJson<List<BuyRecord>>> getBuyRecords(Map<String, String> params);

        Observable<BaseJson> updateInfo(Map<String, String> params);

        Observable<BaseJson<SystemConfigBeen>> getSystemConfig(Map<String, String> params);

        Observable<BaseJson> getConfigData(Map<String, String> params);

        Observable<BaseJson<List<Report>>> getReports(Map<String, String> params);

        Observable<BaseJson> saveData(Map<String, String> params);

        Observable<BaseJson<List<ProfessionalTitle>>> getTitleList(Map<String, String> params);

        Observable<BaseJson<ProfessionalTitle>> createProfessionalTitle(Map<String, String> params);

        Observable<BaseJson> processRecord(Map<String, String> params);

        Observable<BaseJson> getUserData(Map<String, String> params);

        Observable<BaseJson> markReportRead(Map<String, String> params);

        Observable<BaseJson> getPhoneStateData(Map<String, String> params);

        Observable<BaseJson<ResponOrgBean>> getOrgTree(Map<String, String> params);

        /**
         * ResponCommentBeanNew and the ResponCommentBean of getComments are distinct types, so
         * results of the two are not interchangeable.
         */
        Observable<BaseJson<ResponCommentBeanNew>> getCommentsNew(Map<String, String> params);

        Observable<BaseJson<Notification>> getNotification(Map<String, String> params);

        Observable<BaseJson> getDetail(Map<String, String> params);

        Observable<BaseJson<ResponOrgBean>> getOrgData(Map<String, String> params);

        /**
         * Like uploadOfficeFile, the result is raw BaseJson, unlike the typed image uploads.
         */
        Observable<BaseJson> uploadOfficeAttachment(List<MultipartBody.Part> files);

        Observable<BaseJson<ResponCommentBean>> getComments(Map<String, String> params);

        Observable<BaseJson> getList(Map<String, String> params);

        Observable<BaseJson<ResponVideoImage>> uploadImages(List<MultipartBody.Part> files);

        Observable<BaseJson> getWorkData(Map<String, String> params);

        /**
         * Wraps reports in ResponCommonBean, while getReports returns a bare List<Report>, so the
         * two need different unwrapping.
         */
        Observable<BaseJson<ResponCommonBean<Report>>> getReport(Map<String, String> params);

        Observable<BaseJson> submitData(Map<String, String> params);

        Observable<BaseJson<ResponDepartmentPersonnelBean>> getDepartmentPersonnel(Map<String, String> params);

        Observable<BaseJson> getTopics(Map<String, String> params);

        Observable<BaseJson<Post>> getPost(Map<String, String> params);

        /**
         * Yields TaskProgress in ResponCommonBean, a different type from the TaskProgressBeen of
         * TaskModel.getTaskProgress.
         */
        Observable<BaseJson<ResponCommonBean<TaskProgress>>> getTaskProgress(Map<String, String> params);

        Observable<BaseJson> getSummary(Map<String, String> params);

        Observable<BaseJson<ResponAccessListsBean>> getAccessLists(Map<String, String> params);

        /**
         * Result is raw BaseJson, so the caller casts the payload.
         */
        Observable<BaseJson> getOrderData(Map<String, String> params);
    }
}
