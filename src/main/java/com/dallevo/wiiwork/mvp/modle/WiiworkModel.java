/*
 * Acts as the data layer behind the office screens: each method takes a request map or a list of
 * multipart parts, passes it unchanged to one call on the cache manager reached through
 * mServiceManager.getCacheManager(), and returns that call's Observable as is. The class keeps no
 * fields of its own. Nothing here subscribes, picks threads, maps results or handles errors, so
 * callers own all of that. Several methods route to the same cache call, so a change to that call
 * reaches every method that uses it.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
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

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

@ActivityScope
public class WiiworkModel extends BaseModel<UserServiceManager, UserCacheManager> implements OfficeContract.OfficeModel {
    /**
     * BaseModel stores both managers, but every method below goes through the service manager's
     * getCacheManager() instead of the cacheManager argument.
     */
    @Inject
    public WiiworkModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);

    }
    /**
     * Fetches one Employee, whose identity comes only from the map; the list calls further down
     * return List<Employee> instead.
     */
    @Override
    public Observable<BaseJson<Employee>> getEmployee(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchEmployee(params);
    }
    /**
     * Shares uploadVideoImage with uploadOfficeImage; the parts go through untouched, so the
     * caller must build each MultipartBody.Part with its form name and media type.
     */
    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadImages(List<MultipartBody.Part> file) {
        return mServiceManager.getCacheManager().uploadVideoImage(file);
    }

    /**
     * Yields the ResponCommentBean shape; getCommentsNew reads fetchCommentNew and yields
     * ResponCommentBeanNew, so a screen must call the method whose payload it parses.
     */
    @Override
    public Observable<BaseJson<ResponCommentBean>> getComments(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchCommentBean(params);
    }

    /**
     * Raw BaseJson declares no payload type, so callers get only what the wrapper itself reports;
     * postAccessAction is reached from this method alone.
     */
    @Override
    public Observable<BaseJson> submitData(Map<String, String> params) {
        return mServiceManager.getCacheManager().postAccessAction(params);
    }

    /**
     * Uses updateOrganization, the same call behind getProfile and getUserData, so the three send
     * identical requests when given identical maps.
     */
    @Override
    public Observable<BaseJson> createDepartment(Map<String, String> params) {
        return mServiceManager.getCacheManager().updateOrganization(params);
    }

    /**
     * Wraps Report items in ResponCommonBean, the container this class also uses for task
     * progress, attendance ranking, customer follows and task lists.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<Report>>> getReport(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchReportCommon(params);
    }

    /**
     * One of four methods on submitReport, with getSummary, getReportConfig and getWorkTypes; only
     * the contents of params tell their requests apart.
     */
    @Override
    public Observable<BaseJson> getReportSettings(Map<String, String> params) {
        return mServiceManager.getCacheManager().submitReport(params);
    }

    @Override
    public Observable<BaseJson> getArchiveDetail(Map<String, String> params) {
        return mServiceManager.getCacheManager().suspendOrganization(params);
    }

    /**
     * getOrgTree, getCompanyOrg and getOrganization return the same ResponOrgBean from three other
     * cache calls, so that bean type must fit all four sources.
     */
    @Override
    public Observable<BaseJson<ResponOrgBean>> getOrgData(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchCrmOrg(params);
    }

    /**
     * Shares postReportAction with markReportRead.
     */
    @Override
    public Observable<BaseJson> getOptions(Map<String, String> params) {
        return mServiceManager.getCacheManager().postReportAction(params);
    }

    /**
     * Emits one Post, while getPostList and getPosts emit lists from listPosts.
     */
    @Override
    public Observable<BaseJson<Post>> getPost(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchPost(params);
    }

    @Override
    public Observable<BaseJson> getList(Map<String, String> params) {
        return mServiceManager.getCacheManager().saveOrganization(params);
    }

    /**
     * Shares postMarketAction with getInfo; both return raw BaseJson.
     */
    @Override
    public Observable<BaseJson> getOrderData(Map<String, String> params) {
        return mServiceManager.getCacheManager().postMarketAction(params);
    }

    @Override
    public Observable<BaseJson> getPhoneStateData(Map<String, String> params) {
        return mServiceManager.getCacheManager().submitOrganization(params);
    }

    /**
     * Typed ReportRule payload; getDepartmentRule and getRule read other rule types from their own
     * calls.
     */
    @Override
    public Observable<BaseJson<ReportRule>> getReportRule(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchReportRule(params);
    }

    @Override
    public Observable<BaseJson> getSettings(Map<String, String> params) {
        return mServiceManager.getCacheManager().postReportRequest(params);
    }

    /**
     * Unlike the image uploads, file and attachment uploads each have their own cache call and
     * return raw BaseJson, so no typed reference to the stored file comes back.
     */
    @Override
    public Observable<BaseJson> uploadOfficeFile(List<MultipartBody.Part> file) {
        return mServiceManager.getCacheManager().uploadOfficeFile(file);


    }

    @Override
    public Observable<BaseJson> uploadOfficeAttachment(List<MultipartBody.Part> file) {
        return mServiceManager.getCacheManager().uploadOfficeAttachment(file);
    }

    /**
     * Reads fetchTaskSchedule and wraps TaskProgress items in ResponCommonBean.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<TaskProgress>>> getTaskProgress(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchTaskSchedule(params);
    }

    /**
     * First of five methods on listOrgEmployees, with listEmployeesByDepartment, getStaffList,
     * getStaffRecords and getEmployeeProfiles; all return List<Employee> and differ only by the
     * params they send.
     */
    @Override
    public Observable<BaseJson<List<Employee>>> getEmployees(Map<String, String> params) {
        return mServiceManager.getCacheManager().listOrgEmployees(params);
    }


    /**
     * The only method here whose Observable is not wrapped in BaseJson: LoginData is emitted
     * directly, so callers read the result from it rather than unwrapping BaseJson.
     */
    @Override
    public Observable<LoginData> login(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchLoginData(params);
    }

    /**
     * Shares postOrganizationUpdate with processRecord.
     */
    @Override
    public Observable<BaseJson> updateInfo(Map<String, String> params) {
        return mServiceManager.getCacheManager().postOrganizationUpdate(params);
    }

    /**
     * Shares removeNotification with getDetail.
     */
    @Override
    public Observable<BaseJson> getTaskDetail(Map<String, String> params) {
        return mServiceManager.getCacheManager().removeNotification(params);
    }

    @Override
    public Observable<BaseJson> getProfile(Map<String, String> params) {
        return mServiceManager.getCacheManager().updateOrganization(params);
    }

    /**
     * Emits AttendanceRanking items inside ResponCommonBean from fetchAttendanceRanking.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<AttendanceRanking>>> getAttendanceRanking(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchAttendanceRanking(params);
    }

    /**
     * Follow records come from fetchFollowRecords inside ResponCommonBean.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<CustomerFollow>>> listCustomerFollows(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchFollowRecords(params);
    }

    /**
     * Returns a Department from the cache manager's getDepartmentInfo, whereas this class's own
     * getDepartmentInfo returns ResponDepartment from fetchDepartment, so the two similar names
     * yield different types.
     */
    @Override
    public Observable<BaseJson<Department>> getDepartment(Map<String, String> params) {
        return mServiceManager.getCacheManager().getDepartmentInfo(params);
    }

    /**
     * Uses listAccessEmployees rather than listOrgEmployees, though the result type is the same
     * List<Employee>.
     */
    @Override
    public Observable<BaseJson<List<Employee>>> getStaff(Map<String, String> params) {
        return mServiceManager.getCacheManager().listAccessEmployees(params);
    }

    @Override
    public Observable<BaseJson> addCustomerFollow(Map<String, String> request) {
        return mServiceManager.getCacheManager().removeCustomerFollow(request);
    }

    /**
     * ResponDepartmentRuleBean comes from fetchDepartmentRule.
     */
    @Override
    public Observable<BaseJson<ResponDepartmentRuleBean>> getDepartmentRule(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchDepartmentRule(params);
    }

    @Override
    public Observable<BaseJson<List<Employee>>> listEmployeesByDepartment(Map<String, String> params) {
        return mServiceManager.getCacheManager().listOrgEmployees(params);
    }

    @Override
    public Observable<BaseJson<List<Employee>>> getStaffList(Map<String, String> params) {
        return mServiceManager.getCacheManager().listOrgEmployees(params);
    }

    @Override
    public Observable<BaseJson<List<Employee>>> getStaffRecords(Map<String, String> params) {
        return mServiceManager.getCacheManager().listOrgEmployees(params);
    }

    @Override
    public Observable<BaseJson> getDepartments(Map<String, String> params) {
        return mServiceManager.getCacheManager().removeComment(params);
    }

    /**
     * listTasksForReport and listTasksByStatus both call fetchTaskCommon, so which tasks come back
     * depends only on the map entries.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<Task>>> listTasksForReport(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchTaskCommon(params);
    }

    @Override
    public Observable<BaseJson<ResponCommonBean<Task>>> listTasksByStatus(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchTaskCommon(params);
    }

    @Override
    public Observable<BaseJson> getSummary(Map<String, String> params) {
        return mServiceManager.getCacheManager().submitReport(params);
    }

    /**
     * Statistics arrive as one ReportStatistics object rather than a list.
     */
    @Override
    public Observable<BaseJson<ReportStatistics>> getReportStatistics(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchReportStatistics(params);
    }

    /**
     * getPostList and getPosts both call listPosts and return the same List<Post>.
     */
    @Override
    public Observable<BaseJson<List<Post>>> getPostList(Map<String, String> params) {
        return mServiceManager.getCacheManager().listPosts(params);
    }

    /**
     * One ReportDetail from fetchReportDetail; getReport and getReports give the summary shapes.
     */
    @Override
    public Observable<BaseJson<ReportDetail>> getReportDetail(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchReportDetail(params);
    }

    @Override
    public Observable<BaseJson> getReportConfig(Map<String, String> params) {
        return mServiceManager.getCacheManager().submitReport(params);
    }

    @Override
    public Observable<BaseJson> getWorkTypes(Map<String, String> params) {
        return mServiceManager.getCacheManager().submitReport(params);
    }

    @Override
    public Observable<BaseJson<List<Post>>> getPosts(Map<String, String> params) {
        return mServiceManager.getCacheManager().listPosts(params);
    }

    @Override
    public Observable<BaseJson> removePost(Map<String, String> params) {
        return mServiceManager.getCacheManager().archiveOrganization(params);
    }

    /**
     * This list comes from listProfessionalTitles, while getTitleList reads
     * listOrgProfessionalTitles; both yield List<ProfessionalTitle>.
     */
    @Override
    public Observable<BaseJson<List<ProfessionalTitle>>> getProfessionalTitles(Map<String, String> params) {
        return mServiceManager.getCacheManager().listProfessionalTitles(params);
    }

    /**
     * ResponDepartmentPersonnelBean is read from fetchChildDepartments.
     */
    @Override
    public Observable<BaseJson<ResponDepartmentPersonnelBean>> getDepartmentPersonnel(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchChildDepartments(params);
    }

    /**
     * Goes through sendSmsCode; the raw BaseJson reply carries no typed payload.
     */
    @Override
    public Observable<BaseJson> sendVerificationCode(Map<String, String> params) {
        return mServiceManager.getCacheManager().sendSmsCode(params);
    }

    @Override
    public Observable<BaseJson<Company>> getCompany(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchCompany(params);
    }

    /**
     * Payload is a plain List<String> from listAppVisions, with no richer element type.
     */
    @Override
    public Observable<BaseJson<List<String>>> getStringList(Map<String, String> params) {
        return mServiceManager.getCacheManager().listAppVisions(params);
    }

    @Override
    public Observable<BaseJson> getUserData(Map<String, String> params) {
        return mServiceManager.getCacheManager().updateOrganization(params);
    }

    /**
     * getCounts and saveData both call disableOrganization with their map unchanged.
     */
    @Override
    public Observable<BaseJson> getCounts(Map<String, String> params) {
        return mServiceManager.getCacheManager().disableOrganization(params);
    }

    @Override
    public Observable<BaseJson> saveData(Map<String, String> params) {
        return mServiceManager.getCacheManager().disableOrganization(params);
    }

    @Override
    public Observable<BaseJson> getAwayRecords(Map<String, String> params) {
        return mServiceManager.getCacheManager().resetOrganization(params);
    }

    /**
     * ResponAccessListsBean from fetchAccessLists; getAccessInfo returns a List<AccessInfo> from
     * listAccessInfos.
     */
    @Override
    public Observable<BaseJson<ResponAccessListsBean>> getAccessLists(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchAccessLists(params);
    }

    @Override
    public Observable<BaseJson> getTaskList(Map<String, String> params) {
        return mServiceManager.getCacheManager().postCommentAction(params);
    }

    @Override
    public Observable<BaseJson<List<AccessInfo>>> getAccessInfo(Map<String, String> params) {
        return mServiceManager.getCacheManager().listAccessInfos(params);
    }

    @Override
    public Observable<BaseJson<List<Employee>>> getEmployeeProfiles(Map<String, String> params) {
        return mServiceManager.getCacheManager().listOrgEmployees(params);
    }

    /**
     * getDocuments, getWorkData and getMessages all call deleteOrganization with their map
     * unchanged.
     */
    @Override
    public Observable<BaseJson> getDocuments(Map<String, String> params) {
        return mServiceManager.getCacheManager().deleteOrganization(params);
    }

    @Override
    public Observable<BaseJson<List<ProfessionalTitle>>> getTitleList(Map<String, String> params) {
        return mServiceManager.getCacheManager().listOrgProfessionalTitles(params);
    }

    /**
     * Shares fetchProfessionalTitle with getArchive; both emit one ProfessionalTitle.
     */
    @Override
    public Observable<BaseJson<ProfessionalTitle>> createProfessionalTitle(Map<String, String> repuestMap) {
        return mServiceManager.getCacheManager().fetchProfessionalTitle(repuestMap);
    }

    @Override
    public Observable<BaseJson> processRecord(Map<String, String> requestMap) {
        return mServiceManager.getCacheManager().postOrganizationUpdate(requestMap);
    }

    @Override
    public Observable<BaseJson> getWorkData(Map<String, String> requestMap) {
        return mServiceManager.getCacheManager().deleteOrganization(requestMap);
    }

    /**
     * Lists Freez entries from listFreezes; submitRecord goes to unfreezeOrganization.
     */
    @Override
    public Observable<BaseJson<List<Freez>>> getFreezes(Map<String, String> params) {
        return mServiceManager.getCacheManager().listFreezes(params);
    }

    @Override
    public Observable<BaseJson> submitRecord(Map<String, String> params) {
        return mServiceManager.getCacheManager().unfreezeOrganization(params);
    }
    /**
     * getArticleList, getArticleStatus and getArticleItems all call fetchArticle and emit
     * ResponArticleBean; getArticleGroups returns nested Article lists instead.
     */
    @Override
    public Observable<BaseJson<ResponArticleBean>> getArticleList(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchArticle(params);
    }
    @Override
    public Observable<BaseJson> submitResult(Map<String, String> params) {
        return mServiceManager.getCacheManager().submitSupport(params);
    }

    @Override
    public Observable<BaseJson<ResponArticleBean>> getArticleStatus(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchArticle(params);
    }

    /**
     * Each leave record arrives as a ResponLeaveOfficeRecord in a list.
     */
    @Override
    public Observable<BaseJson<List<ResponLeaveOfficeRecord>>> getLeaveOfficeRecords(Map<String, String> params) {
        return mServiceManager.getCacheManager().listLeaveOfficeRecords(params);
    }

    /**
     * Each transfer arrives as a ResponTransferRecord in a list.
     */
    @Override
    public Observable<BaseJson<List<ResponTransferRecord>>> getTransferRecords(Map<String, String> params) {
        return mServiceManager.getCacheManager().listTransferRecords(params);
    }

    @Override
    public Observable<BaseJson<ResponOrgBean>> getOrgTree(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchAccessOrg(params);
    }

    @Override
    public Observable<BaseJson<Rule>> getRule(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchSignRule(params);
    }

    @Override
    public Observable<BaseJson> getUsers(Map<String, String> params) {
        return mServiceManager.getCacheManager().postOrganizationRequest(params);
    }

    /**
     * Newer comment shape, ResponCommentBeanNew, read through fetchCommentNew.
     */
    @Override
    public Observable<BaseJson<ResponCommentBeanNew>> getCommentsNew(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchCommentNew(params);
    }

    /**
     * One Notification from fetchNotification; getNotifications returns ResponNotificationBean
     * from listNotifications.
     */
    @Override
    public Observable<BaseJson<Notification>> getNotification(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchNotification(params);
    }

    @Override
    public Observable<BaseJson> markReportRead(Map<String, String> params) {
        return mServiceManager.getCacheManager().postReportAction(params);
    }

    @Override
    public Observable<BaseJson> getDetail(Map<String, String> params) {
        return mServiceManager.getCacheManager().removeNotification(params);
    }

    /**
     * Pending items come back as a list of ResponPending from listPendingItems.
     */
    @Override
    public Observable<BaseJson<List<ResponPending>>> getPending(Map<String, String> params) {
        return mServiceManager.getCacheManager().listPendingItems(params);
    }

    @Override
    public Observable<BaseJson<ResponNotificationBean>> getNotifications(Map<String, String> params) {
        return mServiceManager.getCacheManager().listNotifications(params);
    }

    /**
     * Same uploadVideoImage call as uploadImages, so both expect parts built the same way.
     */
    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadOfficeImage(List<MultipartBody.Part> files) {
        return mServiceManager.getCacheManager().uploadVideoImage(files);
    }

    /**
     * Lists ProcessEntity items from listProcessEntitiesB.
     */
    @Override
    public Observable<BaseJson<List<ProcessEntity>>> getProcesses(Map<String, String> params) {
        return mServiceManager.getCacheManager().listProcessEntitiesB(params);
    }

    /**
     * Reads ResponOrgBean from fetchSignRuleOrg.
     */
    @Override
    public Observable<BaseJson<ResponOrgBean>> getCompanyOrg(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchSignRuleOrg(params);
    }

    @Override
    public Observable<BaseJson<ResponOrgBean>> getOrganization(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchOrgBean(params);
    }

    @Override
    public Observable<BaseJson> transferEmployee(Map<String, String> params) {
        return mServiceManager.getCacheManager().restoreOrganization(params);
    }

    /**
     * ResponDepartment from fetchDepartment; see getDepartment for the Department-typed path.
     */
    @Override
    public Observable<BaseJson<ResponDepartment>> getDepartmentInfo(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchDepartment(params);
    }

    @Override
    public Observable<BaseJson<ResponWishBean>> getWishes(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchWish(params);
    }

    /**
     * One ReportBirthdayBean from fetchBirthdayReport.
     */
    @Override
    public Observable<BaseJson<ReportBirthdayBean>> getBirthdayReport(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchBirthdayReport(params);
    }

    /**
     * List<LeavePerson> from listLeavePersons.
     */
    @Override
    public Observable<BaseJson<List<LeavePerson>>> getLeavePersons(Map<String, String> params) {
        return mServiceManager.getCacheManager().listLeavePersons(params);
    }

    /**
     * Emits a list of Article lists; the grouping from listArticleGroups is passed through without
     * being flattened.
     */
    @Override
    public Observable<BaseJson<List<List<Article>>>> getArticleGroups(Map<String, String> params) {
        return mServiceManager.getCacheManager().listArticleGroups(params);
    }

    @Override
    public Observable<BaseJson<ResponArticleBean>> getArticleItems(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchArticle(params);
    }

    @Override
    public Observable<BaseJson> getTopics(Map<String, String> params) {
        return mServiceManager.getCacheManager().assignOrganization(params);
    }

    /**
     * One Agent from fetchAgent.
     */
    @Override
    public Observable<BaseJson<Agent>> getAgent(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchAgent(params);
    }

    @Override
    public Observable<BaseJson> getMessages(Map<String, String> params) {
        return mServiceManager.getCacheManager().deleteOrganization(params);
    }

    /**
     * List<Invoice> from listInvoices.
     */
    @Override
    public Observable<BaseJson<List<Invoice>>> getInvoices(Map<String, String> params) {
        return mServiceManager.getCacheManager().listInvoices(params);
    }

    /**
     * One ValueService from fetchValueService.
     */
    @Override
    public Observable<BaseJson<ValueService>> getValueService(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchValueService(params);
    }

    /**
     * List<BuyRecord> from listBuyRecords.
     */
    @Override
    public Observable<BaseJson<List<BuyRecord>>> getBuyRecords(Map<String, String> params) {
        return mServiceManager.getCacheManager().listBuyRecords(params);
    }

    @Override
    public Observable<BaseJson> getInfo(Map<String, String> params) {
        return mServiceManager.getCacheManager().postMarketAction(params);
    }

    /**
     * One SystemConfigBeen from fetchSystemConfig; getConfigData goes to postOrganizationSetting
     * and returns raw BaseJson.
     */
    @Override
    public Observable<BaseJson<SystemConfigBeen>> getSystemConfig(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchSystemConfig(params);
    }

    @Override
    public Observable<BaseJson> getConfigData(Map<String, String> params) {
        return mServiceManager.getCacheManager().postOrganizationSetting(params);
    }

    /**
     * Emits List<Report> directly, unlike getReport, which wraps Report items in ResponCommonBean.
     */
    @Override
    public Observable<BaseJson<List<Report>>> getReports(Map<String, String> params) {
        return mServiceManager.getCacheManager().listReports(params);
    }

    /**
     * Same fetchProfessionalTitle call as createProfessionalTitle, so both need params that call
     * accepts.
     */
    @Override
    public Observable<BaseJson<ProfessionalTitle>> getArchive(Map<String, String> params) {
        return mServiceManager.getCacheManager().fetchProfessionalTitle(params);
    }
}
