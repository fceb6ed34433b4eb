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

/**
 * Activity-scoped model for the office screens. Every method forwards its argument to the service
 * from mServiceManager and returns that Observable as is. No scheduler, retry, caching or error
 * mapping is added here, so callers must supply these. The cache manager is only handed to the
 * superclass; no method in this class reads it.
 */
@ActivityScope
public class WiiworkModel extends BaseModel<UserServiceManager, UserCacheManager> implements OfficeContract.OfficeModel {
    /**
     * Built by WiiworkModelFactory, which passes in the instances its two providers return.
     */
    @Inject
    public WiiworkModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);

    }
    /**
     * Parameter maps are passed on by reference, with no copy and no validation, so null values or
     * missing keys reach the service exactly as the caller built them.
     */
    @Override
    public Observable<BaseJson<Employee>> getEmployee(Map<String, String> params) {
        return mServiceManager.getService().getEmployee(params);
    }
    /**
     * Image and video uploads return a typed ResponVideoImage payload. File and attachment uploads
     * return an untyped BaseJson, so a caller switching between them must change how it reads the
     * result.
     */
    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadOfficeImage(List<MultipartBody.Part> file) {
        return mServiceManager.getService().uploadOfficeImage(file);
    }

    /**
     * Office comments come back as ResponCommentBean, while listComments returns
     * ResponCommentBeanNew. The two shapes are separate, and code written for one will not accept
     * the other.
     */
    @Override
    public Observable<BaseJson<ResponCommentBean>> listOfficeComments(Map<String, String> params) {
        return mServiceManager.getService().listOfficeComments(params);
    }

    /**
     * Write calls like this return a raw BaseJson: only the envelope is typed, and any payload
     * must be read without a generic type.
     */
    @Override
    public Observable<BaseJson> updateEmployee(Map<String, String> params) {
        return mServiceManager.getService().updateEmployee(params);
    }

    @Override
    public Observable<BaseJson> updateDepartment(Map<String, String> params) {
        return mServiceManager.getService().updateDepartment(params);
    }

    /**
     * Paged variant whose items arrive wrapped in ResponCommonBean. listReports returns a bare
     * List<Report> instead, so the two results are not interchangeable.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<Report>>> listReportsPaged(Map<String, String> params) {
        return mServiceManager.getService().listReportsPaged(params);
    }

    @Override
    public Observable<BaseJson> saveReport(Map<String, String> params) {
        return mServiceManager.getService().saveReport(params);
    }

    @Override
    public Observable<BaseJson> approveReport(Map<String, String> params) {
        return mServiceManager.getService().approveReport(params);
    }

    /**
     * The detail, tree, chart and structure calls all yield ResponOrgBean. The payload type alone
     * does not tell which request produced it, so callers must track that themselves.
     */
    @Override
    public Observable<BaseJson<ResponOrgBean>> getOrgDetail(Map<String, String> params) {
        return mServiceManager.getService().getOrgDetail(params);
    }

    @Override
    public Observable<BaseJson> rejectReport(Map<String, String> params) {
        return mServiceManager.getService().rejectReport(params);
    }

    @Override
    public Observable<BaseJson<Post>> getPost(Map<String, String> params) {
        return mServiceManager.getService().getPost(params);
    }

    @Override
    public Observable<BaseJson> savePost(Map<String, String> params) {
        return mServiceManager.getService().savePost(params);
    }

    @Override
    public Observable<BaseJson> reorderPosts(Map<String, String> params) {
        return mServiceManager.getService().reorderPosts(params);
    }

    @Override
    public Observable<BaseJson> assignPost(Map<String, String> params) {
        return mServiceManager.getService().assignPost(params);
    }

    @Override
    public Observable<BaseJson<ReportRule>> getReportRule(Map<String, String> params) {
        return mServiceManager.getService().getReportRule(params);
    }

    @Override
    public Observable<BaseJson> saveReportRule(Map<String, String> params) {
        return mServiceManager.getService().saveReportRule(params);
    }

    /**
     * Same multipart list input as uploadOfficeImage, but the result carries no typed payload.
     */
    @Override
    public Observable<BaseJson> uploadOfficeFile(List<MultipartBody.Part> file) {
        return mServiceManager.getService().uploadOfficeFile(file);


    }

    @Override
    public Observable<BaseJson> uploadOfficeAttachment(List<MultipartBody.Part> file) {
        return mServiceManager.getService().uploadOfficeAttachment(file);
    }

    /**
     * Progress entries come paged inside ResponCommonBean, like the task, attendance and follow-up
     * lists.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<TaskProgress>>> listTaskProgress(Map<String, String> params) {
        return mServiceManager.getService().listTaskProgress(params);
    }

    /**
     * The on-duty, on-leave and by-department, post, title and role lists all yield a plain
     * List<Employee>. Nothing in the result records which filter was applied.
     */
    @Override
    public Observable<BaseJson<List<Employee>>> listEmployeesOnDuty(Map<String, String> params) {
        return mServiceManager.getService().listEmployeesOnDuty(params);
    }


    /**
     * Only login returns its type directly rather than inside BaseJson. Envelope handling used for
     * every other call here does not apply to its result.
     */
    @Override
    public Observable<LoginData> login(Map<String, String> params) {
        return mServiceManager.getService().login(params);
    }

    @Override
    public Observable<BaseJson> logout(Map<String, String> params) {
        return mServiceManager.getService().logout(params);
    }

    @Override
    public Observable<BaseJson> changePassword(Map<String, String> params) {
        return mServiceManager.getService().changePassword(params);
    }

    @Override
    public Observable<BaseJson> updateProfile(Map<String, String> params) {
        return mServiceManager.getService().updateProfile(params);
    }

    /**
     * Ranking rows arrive paged inside ResponCommonBean, not as a bare list.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<AttendanceRanking>>> listAttendanceRanking(Map<String, String> params) {
        return mServiceManager.getService().listAttendanceRanking(params);
    }

    @Override
    public Observable<BaseJson<ResponCommonBean<CustomerFollow>>> listCustomerFollows(Map<String, String> params) {
        return mServiceManager.getService().listCustomerFollows(params);
    }

    @Override
    public Observable<BaseJson<Department>> getDepartmentInfo(Map<String, String> params) {
        return mServiceManager.getService().getDepartmentInfo(params);
    }

    @Override
    public Observable<BaseJson<List<Employee>>> listEmployeesOnLeave(Map<String, String> params) {
        return mServiceManager.getService().listEmployeesOnLeave(params);
    }

    @Override
    public Observable<BaseJson> addCustomerFollow(Map<String, String> request) {
        return mServiceManager.getService().addCustomerFollow(request);
    }

    @Override
    public Observable<BaseJson<ResponDepartmentRuleBean>> getDepartmentRule(Map<String, String> params) {
        return mServiceManager.getService().getDepartmentRule(params);
    }

    @Override
    public Observable<BaseJson<List<Employee>>> listEmployeesByDepartment(Map<String, String> params) {
        return mServiceManager.getService().listEmployeesByDepartment(params);
    }

    @Override
    public Observable<BaseJson<List<Employee>>> listEmployeesByPost(Map<String, String> params) {
        return mServiceManager.getService().listEmployeesByPost(params);
    }

    @Override
    public Observable<BaseJson<List<Employee>>> listEmployeesByTitle(Map<String, String> params) {
        return mServiceManager.getService().listEmployeesByTitle(params);
    }

    @Override
    public Observable<BaseJson> deleteDepartment(Map<String, String> params) {
        return mServiceManager.getService().deleteDepartment(params);
    }

    /**
     * Both task queries share the paged ResponCommonBean<Task> shape; only the parameters sent
     * differ.
     */
    @Override
    public Observable<BaseJson<ResponCommonBean<Task>>> listTasksForReport(Map<String, String> params) {
        return mServiceManager.getService().listTasksForReport(params);
    }

    @Override
    public Observable<BaseJson<ResponCommonBean<Task>>> listTasksByStatus(Map<String, String> params) {
        return mServiceManager.getService().listTasksByStatus(params);
    }

    @Override
    public Observable<BaseJson> submitReport(Map<String, String> params) {
        return mServiceManager.getService().submitReport(params);
    }

    @Override
    public Observable<BaseJson<ReportStatistics>> getReportStatistics(Map<String, String> params) {
        return mServiceManager.getService().getReportStatistics(params);
    }

    @Override
    public Observable<BaseJson<List<Post>>> listPosts(Map<String, String> params) {
        return mServiceManager.getService().listPosts(params);
    }

    @Override
    public Observable<BaseJson<ReportDetail>> getReportDetail(Map<String, String> params) {
        return mServiceManager.getService().getReportDetail(params);
    }

    @Override
    public Observable<BaseJson> deleteReport(Map<String, String> params) {
        return mServiceManager.getService().deleteReport(params);
    }

    @Override
    public Observable<BaseJson> updateReport(Map<String, String> params) {
        return mServiceManager.getService().updateReport(params);
    }

    @Override
    public Observable<BaseJson<List<Post>>> listPostsByDepartment(Map<String, String> params) {
        return mServiceManager.getService().listPostsByDepartment(params);
    }

    @Override
    public Observable<BaseJson> removePost(Map<String, String> params) {
        return mServiceManager.getService().removePost(params);
    }

    @Override
    public Observable<BaseJson<List<ProfessionalTitle>>> listProfessionalTitles(Map<String, String> params) {
        return mServiceManager.getService().listProfessionalTitles(params);
    }

    @Override
    public Observable<BaseJson<ResponDepartmentPersonnelBean>> getDepartmentPersonnel(Map<String, String> params) {
        return mServiceManager.getService().getDepartmentPersonnel(params);
    }

    @Override
    public Observable<BaseJson> updateRole(Map<String, String> params) {
        return mServiceManager.getService().updateRole(params);
    }

    @Override
    public Observable<BaseJson<Company>> getCompanyInfo(Map<String, String> params) {
        return mServiceManager.getService().getCompanyInfo(params);
    }

    /**
     * The payload is a list of plain strings, not role entities.
     */
    @Override
    public Observable<BaseJson<List<String>>> listRoleNames(Map<String, String> params) {
        return mServiceManager.getService().listRoleNames(params);
    }

    @Override
    public Observable<BaseJson> updateCompany(Map<String, String> params) {
        return mServiceManager.getService().updateCompany(params);
    }

    @Override
    public Observable<BaseJson> enableAccount(Map<String, String> params) {
        return mServiceManager.getService().enableAccount(params);
    }

    @Override
    public Observable<BaseJson> disableAccount(Map<String, String> params) {
        return mServiceManager.getService().disableAccount(params);
    }

    @Override
    public Observable<BaseJson> resetPassword(Map<String, String> params) {
        return mServiceManager.getService().resetPassword(params);
    }

    @Override
    public Observable<BaseJson<ResponAccessListsBean>> listAccessRecords(Map<String, String> params) {
        return mServiceManager.getService().listAccessRecords(params);
    }

    @Override
    public Observable<BaseJson> deleteAccess(Map<String, String> params) {
        return mServiceManager.getService().deleteAccess(params);
    }

    @Override
    public Observable<BaseJson<List<AccessInfo>>> listAccessInfos(Map<String, String> params) {
        return mServiceManager.getService().listAccessInfos(params);
    }

    @Override
    public Observable<BaseJson<List<Employee>>> listEmployeesByRole(Map<String, String> params) {
        return mServiceManager.getService().listEmployeesByRole(params);
    }

    @Override
    public Observable<BaseJson> addDepartment(Map<String, String> params) {
        return mServiceManager.getService().addDepartment(params);
    }

    @Override
    public Observable<BaseJson<List<ProfessionalTitle>>> listTitlesByDepartment(Map<String, String> params) {
        return mServiceManager.getService().listTitlesByDepartment(params);
    }

    @Override
    public Observable<BaseJson<ProfessionalTitle>> getProfessionalTitle(Map<String, String> repuestMap) {
        return mServiceManager.getService().getProfessionalTitle(repuestMap);
    }

    @Override
    public Observable<BaseJson> saveProfessionalTitle(Map<String, String> requestMap) {
        return mServiceManager.getService().saveProfessionalTitle(requestMap);
    }

    @Override
    public Observable<BaseJson> deleteProfessionalTitle(Map<String, String> requestMap) {
        return mServiceManager.getService().deleteProfessionalTitle(requestMap);
    }

    @Override
    public Observable<BaseJson<List<Freez>>> listFreezes(Map<String, String> params) {
        return mServiceManager.getService().listFreezes(params);
    }

    @Override
    public Observable<BaseJson> unfreezeAccount(Map<String, String> params) {
        return mServiceManager.getService().unfreezeAccount(params);
    }
    /**
     * Detail, summary and getArticle all return ResponArticleBean, so one parser serves all three.
     */
    @Override
    public Observable<BaseJson<ResponArticleBean>> getArticleDetail(Map<String, String> params) {
        return mServiceManager.getService().getArticleDetail(params);
    }
    @Override
    public Observable<BaseJson> freezeAccount(Map<String, String> params) {
        return mServiceManager.getService().freezeAccount(params);
    }

    @Override
    public Observable<BaseJson<ResponArticleBean>> getArticleSummary(Map<String, String> params) {
        return mServiceManager.getService().getArticleSummary(params);
    }

    @Override
    public Observable<BaseJson<List<ResponLeaveOfficeRecord>>> listLeaveOfficeRecords(Map<String, String> params) {
        return mServiceManager.getService().listLeaveOfficeRecords(params);
    }

    @Override
    public Observable<BaseJson<List<ResponTransferRecord>>> listTransferRecords(Map<String, String> params) {
        return mServiceManager.getService().listTransferRecords(params);
    }

    @Override
    public Observable<BaseJson<ResponOrgBean>> getOrgTree(Map<String, String> params) {
        return mServiceManager.getService().getOrgTree(params);
    }

    @Override
    public Observable<BaseJson<Rule>> getRule(Map<String, String> params) {
        return mServiceManager.getService().getRule(params);
    }

    @Override
    public Observable<BaseJson> saveRule(Map<String, String> params) {
        return mServiceManager.getService().saveRule(params);
    }

    @Override
    public Observable<BaseJson<ResponCommentBeanNew>> listComments(Map<String, String> params) {
        return mServiceManager.getService().listComments(params);
    }

    @Override
    public Observable<BaseJson<Notification>> getNotification(Map<String, String> params) {
        return mServiceManager.getService().getNotification(params);
    }

    @Override
    public Observable<BaseJson> markNotificationRead(Map<String, String> params) {
        return mServiceManager.getService().markNotificationRead(params);
    }

    @Override
    public Observable<BaseJson> deleteNotification(Map<String, String> params) {
        return mServiceManager.getService().deleteNotification(params);
    }

    @Override
    public Observable<BaseJson<List<ResponPending>>> listPendingItems(Map<String, String> params) {
        return mServiceManager.getService().listPendingItems(params);
    }

    @Override
    public Observable<BaseJson<ResponNotificationBean>> listNotifications(Map<String, String> params) {
        return mServiceManager.getService().listNotifications(params);
    }

    /**
     * The whole list of parts is handed over in a single service call; an empty list is forwarded
     * unchanged.
     */
    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadOfficeVideo(List<MultipartBody.Part> files) {
        return mServiceManager.getService().uploadOfficeVideo(files);
    }

    @Override
    public Observable<BaseJson<List<ProcessEntity>>> listProcessEntities(Map<String, String> params) {
        return mServiceManager.getService().listProcessEntities(params);
    }

    @Override
    public Observable<BaseJson<ResponOrgBean>> getOrgChart(Map<String, String> params) {
        return mServiceManager.getService().getOrgChart(params);
    }

    @Override
    public Observable<BaseJson<ResponOrgBean>> getOrgStructure(Map<String, String> params) {
        return mServiceManager.getService().getOrgStructure(params);
    }

    @Override
    public Observable<BaseJson> removeEmployee(Map<String, String> params) {
        return mServiceManager.getService().removeEmployee(params);
    }

    @Override
    public Observable<BaseJson<ResponDepartment>> getDepartment(Map<String, String> params) {
        return mServiceManager.getService().getDepartment(params);
    }

    @Override
    public Observable<BaseJson<ResponWishBean>> getWish(Map<String, String> params) {
        return mServiceManager.getService().getWish(params);
    }

    @Override
    public Observable<BaseJson<ReportBirthdayBean>> getBirthdayReport(Map<String, String> params) {
        return mServiceManager.getService().getBirthdayReport(params);
    }

    @Override
    public Observable<BaseJson<List<LeavePerson>>> listLeavePersons(Map<String, String> params) {
        return mServiceManager.getService().listLeavePersons(params);
    }

    /**
     * Articles arrive grouped: the outer list holds the groups, and each inner list holds that
     * group's Article items.
     */
    @Override
    public Observable<BaseJson<List<List<Article>>>> listArticleGroups(Map<String, String> params) {
        return mServiceManager.getService().listArticleGroups(params);
    }

    @Override
    public Observable<BaseJson<ResponArticleBean>> getArticle(Map<String, String> params) {
        return mServiceManager.getService().getArticle(params);
    }

    @Override
    public Observable<BaseJson> saveArticle(Map<String, String> params) {
        return mServiceManager.getService().saveArticle(params);
    }

    @Override
    public Observable<BaseJson<Agent>> getAgent(Map<String, String> params) {
        return mServiceManager.getService().getAgent(params);
    }

    @Override
    public Observable<BaseJson> deleteAgent(Map<String, String> params) {
        return mServiceManager.getService().deleteAgent(params);
    }

    @Override
    public Observable<BaseJson<List<Invoice>>> listInvoices(Map<String, String> params) {
        return mServiceManager.getService().listInvoices(params);
    }

    @Override
    public Observable<BaseJson<ValueService>> getValueService(Map<String, String> params) {
        return mServiceManager.getService().getValueService(params);
    }

    @Override
    public Observable<BaseJson<List<BuyRecord>>> listBuyRecords(Map<String, String> params) {
        return mServiceManager.getService().listBuyRecords(params);
    }

    @Override
    public Observable<BaseJson> deleteInvoice(Map<String, String> params) {
        return mServiceManager.getService().deleteInvoice(params);
    }

    @Override
    public Observable<BaseJson<SystemConfigBeen>> getSystemConfig(Map<String, String> params) {
        return mServiceManager.getService().getSystemConfig(params);
    }

    @Override
    public Observable<BaseJson> saveSystemConfig(Map<String, String> params) {
        return mServiceManager.getService().saveSystemConfig(params);
    }

    /**
     * Unpaged list of reports; compare listReportsPaged, which wraps its items in
     * ResponCommonBean.
     */
    @Override
    public Observable<BaseJson<List<Report>>> listReports(Map<String, String> params) {
        return mServiceManager.getService().listReports(params);
    }

    @Override
    public Observable<BaseJson> archiveReport(Map<String, String> params) {
        return mServiceManager.getService().archiveReport(params);
    }
}
