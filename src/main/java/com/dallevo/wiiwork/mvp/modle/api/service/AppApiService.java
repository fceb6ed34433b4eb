/*
 * Declares the app's backend HTTP contract as a Retrofit interface. Retrofit turns each abstract
 * method into a POST to the relative path in its annotation, resolved against the client's base
 * URL, and decodes the reply into the declared type. That type is usually a BaseJson envelope
 * around a typed payload. Most methods send a caller-built string map as form fields, so many of
 * them share one path and the server can tell them apart only by what the map holds. A few send a
 * header map plus a body map, and several upload multipart parts. Each method returns a cold
 * RxJava 1 Observable: nothing is sent until a caller subscribes, and each new subscription sends
 * the request again.
 */
package com.dallevo.wiiwork.mvp.modle.api.service;

import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Agent;
import com.dallevo.wiiwork.mvp.modle.entity.AppInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceDay;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceInfo;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRanking;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.BlessWord;
import com.dallevo.wiiwork.mvp.modle.entity.BuyRecord;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersion;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersionDetails;
import com.dallevo.wiiwork.mvp.modle.entity.CRMModule;
import com.dallevo.wiiwork.mvp.modle.entity.Classify;
import com.dallevo.wiiwork.mvp.modle.entity.ClueEditRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ClueRule;
import com.dallevo.wiiwork.mvp.modle.entity.ClueSimilar;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.modle.entity.ContractDetail;
import com.dallevo.wiiwork.mvp.modle.entity.CustomMapBeen;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerSimilar;
import com.dallevo.wiiwork.mvp.modle.entity.DayAttendance;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.FieldRecord;
import com.dallevo.wiiwork.mvp.modle.entity.Freez;
import com.dallevo.wiiwork.mvp.modle.entity.Industry;
import com.dallevo.wiiwork.mvp.modle.entity.Invoice;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.LeaveType;
import com.dallevo.wiiwork.mvp.modle.entity.LoginData;
import com.dallevo.wiiwork.mvp.modle.entity.Notification;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.OrderItem;
import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.mvp.modle.entity.PkReward;
import com.dallevo.wiiwork.mvp.modle.entity.PkType;
import com.dallevo.wiiwork.mvp.modle.entity.OrderApprover;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentDetail;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.PlanDraft;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessType;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.mvp.modle.entity.Report;
import com.dallevo.wiiwork.mvp.modle.entity.ReportBirthdayBean;
import com.dallevo.wiiwork.mvp.modle.entity.ReportDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ReportRule;
import com.dallevo.wiiwork.mvp.modle.entity.ReportStatistics;
import com.dallevo.wiiwork.mvp.modle.entity.ResponAccessListsBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponApplyBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponArticleBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponAttendanceBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCardReissueRecords;
import com.dallevo.wiiwork.mvp.modle.entity.ResponClueBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponClueDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCuleAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomFollowBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDayLeakBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDepartment;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDepartmentPersonnelBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDepartmentRuleBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponFillCard;
import com.dallevo.wiiwork.mvp.modle.entity.ResponFollowRankBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveOfficeRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponMonthlyStatistics;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNoSignPerson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNormalAttendanceBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNotificationBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrderAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrders;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPending;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPlanRule;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductRank;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPunchClock;
import com.dallevo.wiiwork.mvp.modle.entity.ResponSonTaskBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponTransferRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.modle.entity.RuleEffective;
import com.dallevo.wiiwork.mvp.modle.entity.SystemConfigBeen;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.modle.entity.TaskDetail;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgress;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgressBeen;
import com.dallevo.wiiwork.mvp.modle.entity.ValueService;
import com.dallevo.wiiwork.mvp.modle.entity.Version;
import com.dallevo.wiiwork.mvp.modle.entity.Wages;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * The interface holds no state, so one Retrofit-built instance can serve every caller. Transport
 * failures and non-2xx statuses reach subscribers through onError, while a failure the server
 * reports inside a 2xx body arrives as an ordinary emitted value. Many methods post to the same
 * path with the same params type, so calling the wrong one still reaches the same server handler.
 * The reply is then decoded with the wrong type, which can fail to parse or leave fields unset.
 */
public interface AppApiService {

    /**
     * Retrofit URL-encodes each map entry as a form field. A null map, or a null key or value
     * inside it, makes Retrofit throw IllegalArgumentException when the request is built, before
     * anything is sent. The raw BaseJson gives the payload no declared type, so callers can rely
     * only on the envelope.
     */
    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson> submitTask(@FieldMap Map<String, String> params);

    /**
     * Same path, encoding and raw return type as submitTask; the two differ only by name. Which
     * task operation the server runs is decided entirely by the fields the caller puts in params.
     */
    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson> updateTask(@FieldMap Map<String, String> params);

    /**
     * Shares the Task path with the write calls above, but the reply is decoded as
     * ResponCommonBean of Task. The params must therefore ask for a list-style response whose data
     * matches that wrapper.
     */
    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson<ResponCommonBean<Task>>> fetchTaskList(@FieldMap Map<String, String> params);

    /**
     * Expects the data field to hold a single TaskDetail object rather than a list. Fields chosen
     * for a list response would not decode into this type.
     */
    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson<TaskDetail>> fetchTaskDetail(@FieldMap Map<String, String> params);

    /**
     * Decodes sub-task data into ResponSonTaskBean. The request shape is identical to every other
     * Task call, so only the params select this result.
     */
    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson<ResponSonTaskBean>> fetchSonTasks(@FieldMap Map<String, String> params);

    /**
     * Decodes progress data as TaskProgressBeen. Compare fetchTaskSchedule, which reads
     * TaskProgress items from a separate Task/taskScheduleApi path.
     */
    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson<TaskProgressBeen>> fetchTaskProgress(@FieldMap Map<String, String> params);

    /**
     * The raw envelope carries no typed payload back, so callers that need the changed task must
     * fetch it again, for example with fetchTaskDetail.
     */
    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson> modifyTask(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson> removeTask(@FieldMap Map<String, String> params);

    /**
     * Support requests use their own path; replySupport posts to the same path with the same
     * signature.
     */
    @FormUrlEncoded
    @POST("App/Support/entry")
    Observable<BaseJson> submitSupport(@FieldMap Map<String, String> params);

    /**
     * Posts outside the App/.../entry pattern. It decodes the same ResponCommonBean of Task shape
     * as fetchTaskList, so one list adapter can consume either reply.
     */
    @FormUrlEncoded
    @POST("Task/getReceiveTask")
    Observable<BaseJson<ResponCommonBean<Task>>> getReceiveTask(@FieldMap Map<String, String> params);

    /**
     * Despite the name, the reply is decoded as a paged-style ResponCommonBean of Task, not as a
     * single TaskDetail.
     */
    @FormUrlEncoded
    @POST("Task/getTaskInfo")
    Observable<BaseJson<ResponCommonBean<Task>>> getTaskInfo(@FieldMap Map<String, String> params);

    /**
     * Report writes return only the envelope. fetchReportStatistics and fetchReportDetail share
     * this path but decode typed payloads.
     */
    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson> submitReport(@FieldMap Map<String, String> params);

    /**
     * App/organization/entry is shared by dozens of methods in this interface. Every one sends
     * form fields only, so the params map alone picks the organization operation.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> submitOrganization(@FieldMap Map<String, String> params);

    /**
     * The data field must be a JSON array to decode as List of Post; an empty array yields an
     * empty list. Role/RListByDid is a separate path from listPosts, which returns the same
     * element type.
     */
    @FormUrlEncoded
    @POST("Role/RListByDid")
    Observable<BaseJson<List<Post>>> listRolePosts(@FieldMap Map<String, String> params);

    /**
     * Decodes report data as ReportStatistics; it is sent the same way as submitReport and differs
     * only by the fields in params.
     */
    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson<ReportStatistics>> fetchReportStatistics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson<ReportDetail>> fetchReportDetail(@FieldMap Map<String, String> params);

    /**
     * submitProcess and submitProcessAlt have identical annotations and signatures. Either
     * produces the same HTTP request for the same params.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson> submitProcess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson> submitProcessAlt(@FieldMap Map<String, String> params);

    /**
     * The data field must be a JSON object whose values are arrays. Map keys are taken directly
     * from the server's object keys, so any grouping they express is defined by the server.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<Map<String, List<ProcessEntity>>>> listProcessEntities(@FieldMap Map<String, String> params);

    /**
     * Returns the standard envelope. submitPunchClock posts to the same path but decodes the whole
     * body as ResponPunchClock.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson> submitClockCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> updateOrganization(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> deleteOrganization(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Support/entry")
    Observable<BaseJson> replySupport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Product/entry")
    Observable<BaseJson> submitProduct(@FieldMap Map<String, String> params);

    /**
     * Like the other organization writes, it returns only the envelope, so callers learn success
     * from that and nothing else.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> saveOrganization(@FieldMap Map<String, String> params);


    /**
     * Userlevel/PListByRid expects a JSON array of ProfessionalTitle. listOrgProfessionalTitles
     * returns the same element type from the organization path.
     */
    @FormUrlEncoded
    @POST("Userlevel/PListByRid")
    Observable<BaseJson<List<ProfessionalTitle>>> listProfessionalTitles(@FieldMap Map<String, String> params);

    /**
     * Sends one multipart/form-data request containing the parts in list order; the caller sets
     * each part's name, filename and media type. An empty or null list leaves no parts, and OkHttp
     * refuses to build an empty multipart body, so the call fails before sending.
     */
    @Multipart
    @POST("V1/Upload/entry")
    Observable<BaseJson<ResponVideoImage>> uploadVideoImage(@Part List<MultipartBody.Part> parts);

    /**
     * Expects a single Employee object in data; list-returning organization calls use List of
     * Employee instead.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<Employee>> fetchEmployee(@FieldMap Map<String, String> params);

    /**
     * Not form-encoded. The first map becomes request headers and the second is serialized as the
     * request body by Retrofit's configured converter. A null body map makes Retrofit throw, and
     * values typed Object allow nested maps or lists in the body.
     */
    @POST("App/Crm/entry")
    Observable<BaseJson<List<CustomerSimilar>>> listCustomerSimilar(@HeaderMap Map<String, String> params, @Body Map<String, Object> parmas);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> disableOrganizationItem(@FieldMap Map<String, String> params);

    /**
     * Both leave-office and transfer records decode as arrays. An empty array gives an empty list
     * rather than null.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<List<ResponLeaveOfficeRecord>>> listLeaveOfficeRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<List<ResponTransferRecord>>> listTransferRecords(@FieldMap Map<String, String> params);

    /**
     * Signrule writes return the bare envelope. submitSignRuleBody sends rules on the same path as
     * a body map instead of form fields.
     */
    @FormUrlEncoded
    @POST("App/Signrule/entry")
    Observable<BaseJson> submitSignRule(@FieldMap Map<String, String> params);

    /**
     * The data must be an array of Rule; fetchSignRule on the same path expects a single Rule
     * object instead.
     */
    @FormUrlEncoded
    @POST("App/Signrule/entry")
    Observable<BaseJson<List<Rule>>> listSignRules(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Signrule/entry")
    Observable<BaseJson> modifySignRule(@FieldMap Map<String, String> params);

    /**
     * Returns ResponOrgBean from the sign-rule path. fetchAccessOrg, fetchCrmOrg and fetchOrgBean
     * decode the same type from other paths.
     */
    @FormUrlEncoded
    @POST("App/Signrule/entry")
    Observable<BaseJson<ResponOrgBean>> fetchSignRuleOrg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Signrule/entry")
    Observable<BaseJson<Rule>> fetchSignRule(@FieldMap Map<String, String> params);

    /**
     * Decoded without the BaseJson wrapper, so the whole response body must match ResponPunchClock
     * and any status or message must live on that type.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<ResponPunchClock> submitPunchClock(@FieldMap Map<String, String> params);

    /**
     * Data is one DayAttendance object; fetchAttendanceDayMap on the same path returns several
     * days keyed by string.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<DayAttendance>> fetchDayAttendance(@FieldMap Map<String, String> params);

    /**
     * Every ClockCard read here uses the same path and params type. Only the declared reply type,
     * from summary to monthly statistics, differs between them.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<ResponAttendanceBean>> fetchAttendanceSummary(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<ResponNormalAttendanceBean>> fetchNormalAttendance(@FieldMap Map<String, String> params);

    /**
     * Monthly statistics decode into ResponMonthlyStatistics; how the month is chosen is set by
     * fields in params, not by this signature.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<ResponMonthlyStatistics>> fetchMonthlyAttendanceStats(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<ResponDayLeakBean>> fetchDayLeakRecord(@FieldMap Map<String, String> params);

    /**
     * The data must be a JSON object; each key maps to one AttendanceDay. The keys are kept as
     * strings here, so any date or index format in them is the server's.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<Map<String, AttendanceDay>>> fetchAttendanceDayMap(@FieldMap Map<String, String> params);

    /**
     * Reads people without sign-in from the Signrule path, not the ClockCard path used by the
     * other attendance reads.
     */
    @FormUrlEncoded
    @POST("App/Signrule/entry")
    Observable<BaseJson<ResponNoSignPerson>> fetchNoSignPersons(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Signrule/entry")
    Observable<BaseJson> removeSignRule(@FieldMap Map<String, String> params);

    /**
     * AttendanceInfo is a single object; a list reply would fail to decode.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<AttendanceInfo>> fetchAttendanceInfo(@FieldMap Map<String, String> params);


    /**
     * Classify items come back as an array; an empty array gives an empty list.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<List<Classify>>> listProcessClassifies(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Signrule/entry")
    Observable<BaseJson> toggleSignRule(@FieldMap Map<String, String> params);

    /**
     * revokeProcess, archiveProcess and cancelProcess send identical request shapes on one path.
     * They differ only in the params a caller supplies.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson> revokeProcess(@FieldMap Map<String, String> params);

    /**
     * Several methods (this one, listProductAttributesB, listProductAttributesC and
     * listCustomProductAttributes) send identical requests and decode List of ProductAttribut. The
     * server result depends only on the params.
     */
    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<ProductAttribut>>> listProductAttributes(@FieldMap Map<String, String> params);

    /**
     * listAttrTags and listAttrTagsAlt are interchangeable at the HTTP level; both decode an array
     * of AttrTags.
     */
    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<AttrTags>>> listAttrTags(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<AttrTags>>> listAttrTagsAlt(@FieldMap Map<String, String> params);

    /**
     * Custom-attribute writes return only the envelope, so callers refresh the attribute list
     * themselves if they need the new state.
     */
    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson> saveCustomAttribute(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson> archiveProcess(@FieldMap Map<String, String> params);

    /**
     * Department/childData decodes into ResponDepartmentPersonnelBean and is one of the few
     * endpoints addressed by its own path.
     */
    @FormUrlEncoded
    @POST("Department/childData")
    Observable<BaseJson<ResponDepartmentPersonnelBean>> fetchChildDepartments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> dismissOrganization(@FieldMap Map<String, String> params);

    /**
     * User/GetList is also declared as listUsersB with the same signature. Both build identical
     * requests.
     */
    @FormUrlEncoded
    @POST("User/GetList")
    Observable<BaseJson<List<Employee>>> listUsers(@FieldMap Map<String, String> params);

    /**
     * Although it adds users to a department, the reply is decoded as a list of Employee rather
     * than a bare envelope.
     */
    @FormUrlEncoded
    @POST("Department/addUser")
    Observable<BaseJson<List<Employee>>> addDepartmentUsers(@FieldMap Map<String, String> params);

    /**
     * Data must be an array of strings. fetchSystemConfig posts to the same path and reads a
     * SystemConfigBeen object instead.
     */
    @FormUrlEncoded
    @POST("App/AppVision/entry")
    Observable<BaseJson<List<String>>> listAppVisions(@FieldMap Map<String, String> params);

    /**
     * Expects a single Company object from the shared organization path.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<Company>> fetchCompany(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> resetOrganization(@FieldMap Map<String, String> params);

    /**
     * listPosts and listRolePosts both return Post arrays but use different paths.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<List<Post>>> listPosts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> assignOrganization(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> clearOrganization(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> closeOrganization(@FieldMap Map<String, String> params);

    /**
     * Single Post counterpart of listPosts; same path, different decoding.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<Post>> fetchPost(@FieldMap Map<String, String> params);

    /**
     * ResponApplyBean here and Apply in fetchApply both come from the Process path; the params
     * decide which shape the server sends.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<ResponApplyBean>> fetchApplyBean(@FieldMap Map<String, String> params);

    /**
     * Process entities arrive wrapped in ResponCommonBean. listProcessEntities groups them in a
     * map, and listProcessEntitiesB returns them as a plain array.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<ResponCommonBean<ProcessEntity>>> fetchProcessEntity(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> archiveOrganization(@FieldMap Map<String, String> params);

    /**
     * Access-control reads and writes all post to App/access/entry. This one decodes the combined
     * ResponAccessListsBean.
     */
    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson<ResponAccessListsBean>> fetchAccessLists(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson> removeAccess(@FieldMap Map<String, String> params);

    /**
     * Array form of access data; empty access yields an empty list.
     */
    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson<List<AccessInfo>>> listAccessInfos(@FieldMap Map<String, String> params);

    /**
     * Employees with access are returned as an array of Employee from the access path.
     */
    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson<List<Employee>>> listAccessEmployees(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> disableOrganization(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<List<ProfessionalTitle>>> listOrgProfessionalTitles(@FieldMap Map<String, String> params);

    /**
     * Single ProfessionalTitle counterpart of listOrgProfessionalTitles.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<ProfessionalTitle>> fetchProfessionalTitle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> suspendOrganization(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> restoreOrganization(@FieldMap Map<String, String> params);

    /**
     * Freez entries decode as an array; unfreezeOrganization posts to the same path with form
     * fields only.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<List<Freez>>> listFreezes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> unfreezeOrganization(@FieldMap Map<String, String> params);

    /**
     * Multipart upload on Colleagues/colleaguesApi; the same path also takes the form-encoded
     * fetchColleagues. An empty parts list cannot be built into a request.
     */
    @Multipart
    @POST("Colleagues/colleaguesApi")
    Observable<BaseJson> uploadColleagues(@Part List<MultipartBody.Part> parts);

    /**
     * Data is kept as a Gson JsonObject tree rather than a typed bean, so callers read fields by
     * name and must cope with missing or differently typed members.
     */
    @FormUrlEncoded
    @POST("Colleagues/colleaguesApi")
    Observable<BaseJson<JsonObject>> fetchColleagues(@FieldMap Map<String, String> params);

    /**
     * Older comment path Comment/commentApi, decoded into ResponCommentBean. fetchCommentNew reads
     * ResponCommentBeanNew from App/Comment/entry.
     */
    @FormUrlEncoded
    @POST("Comment/commentApi")
    Observable<BaseJson<ResponCommentBean>> fetchCommentBean(@FieldMap Map<String, String> params);

    /**
     * Sends headers and a converter-serialized body map to the Process path. submitProcessSecond
     * and submitProcessData have the same shape and build identical requests for the same
     * arguments.
     */
    @POST("App/Process/entry")
    Observable<BaseJson> submitProcessJson(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Payment list data decodes as ResponPaymentBean; fetchPaymentDetail on the same path returns
     * a single PaymentDetail.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponPaymentBean>> fetchPaymentBean(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> removePayment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<AttrTags>>> listCustomAttrTags(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson> removeCustomAttr(@FieldMap Map<String, String> params);


    /**
     * One of many bare-envelope writes on App/Crm/entry. The CRM operation is chosen solely by the
     * form fields.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> updateCrm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<PaymentDetail>> fetchPaymentDetail(@FieldMap Map<String, String> params);

    /**
     * Comment reads and deletes on this path use form fields. removeComment returns only the
     * envelope.
     */
    @FormUrlEncoded
    @POST("App/Comment/entry")
    Observable<BaseJson<ResponCommentBeanNew>> fetchCommentNew(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Comment/entry")
    Observable<BaseJson> removeComment(@FieldMap Map<String, String> params);

    /**
     * ResponOrders holds the order list; fetchOrder on the same path returns one Order.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponOrders>> fetchOrders(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<Order>> fetchOrder(@FieldMap Map<String, String> params);

    /**
     * cancelOrder and confirmOrder send identical request shapes. Only params tell the server
     * which state change to apply.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> cancelOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> confirmOrder(@FieldMap Map<String, String> params);

    /**
     * Order approvers come from the Process path, not the Crm path used by the order calls.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<List<OrderApprover>>> listOrderApprovers(@FieldMap Map<String, String> params);

    /**
     * Notification calls share App/Notice/entry. This one returns a single Notification, while
     * listNotifications returns a ResponNotificationBean.
     */
    @FormUrlEncoded
    @POST("App/Notice/entry")
    Observable<BaseJson<Notification>> fetchNotification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Notice/entry")
    Observable<BaseJson> removeNotification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Notice/entry")
    Observable<BaseJson> markNotification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<Apply>> fetchApply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Notice/entry")
    Observable<BaseJson<ResponNotificationBean>> listNotifications(@FieldMap Map<String, String> params);

    /**
     * Plan rule data decodes into ResponPlanRule; the plan writes on the same path return only the
     * envelope.
     */
    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson<ResponPlanRule>> fetchPlanRule(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson> removePlan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson> updatePlan(@FieldMap Map<String, String> params);

    /**
     * Single Plan object; fetchPlanCommon on this path returns plans inside ResponCommonBean.
     */
    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson<Plan>> fetchPlan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson> archivePlan(@FieldMap Map<String, String> params);

    /**
     * PlanExtend items come back as an array; none gives an empty list.
     */
    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson<List<PlanExtend>>> listPlanExtends(@FieldMap Map<String, String> params);

    /**
     * Card-reissue records come from the ClockCard path as one ResponCardReissueRecords object,
     * not a bare list.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<ResponCardReissueRecords>> listCardReissueRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> closeCrm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson> deleteCustomItem(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<ProductAttribut>>> listProductAttributesB(@FieldMap Map<String, String> params);

    /**
     * fetchProductBean and fetchProductBeanAlt build identical requests and decode the same
     * ResponProductBean.
     */
    @FormUrlEncoded
    @POST("App/Product/entry")
    Observable<BaseJson<ResponProductBean>> fetchProductBean(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Product/entry")
    Observable<BaseJson<ResponProductBean>> fetchProductBeanAlt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson> cancelProcess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<ProductAttribut>>> listProductAttributesC(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson> clearCustomItem(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Product/entry")
    Observable<BaseJson> removeProduct(@FieldMap Map<String, String> params);

    /**
     * Single Product object from the product path; fetchProductBean returns a wrapper instead.
     */
    @FormUrlEncoded
    @POST("App/Product/entry")
    Observable<BaseJson<Product>> fetchProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Product/entry")
    Observable<BaseJson> disableProduct(@FieldMap Map<String, String> params);

    /**
     * ResponCustomFollowBean is a wrapper; fetchCustomerFollow reads a single CustomerFollow and
     * fetchFollowRecords a paged ResponCommonBean of them.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponCustomFollowBean>> fetchCustomFollow(@FieldMap Map<String, String> params);

    /**
     * Customer list data decodes into ResponCustomerBean; removeCustomer on the same path returns
     * only the envelope.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponCustomerBean>> fetchCustomer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> removeCustomer(@FieldMap Map<String, String> params);

    /**
     * Pending items must arrive as an array of ResponPending.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<List<ResponPending>>> listPendingItems(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<List<ProcessEntity>>> listProcessEntitiesB(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<AttrTags>>> listAttrTagsB(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson> deleteAttrTagsB(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<CustomerFollow>> fetchCustomerFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> removeCustomerFollow(@FieldMap Map<String, String> params);

    /**
     * Industries decode as an array from the Crm path.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<List<Industry>>> listIndustries(@FieldMap Map<String, String> params);

    /**
     * ResponCustomDetail holds one customer's detail; removeCustomDetail posts to the same path
     * with form fields only.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponCustomDetail>> fetchCustomDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> removeCustomDetail(@FieldMap Map<String, String> params);

    /**
     * Contract list and contract detail share the Crm path and differ only by params and reply
     * type.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponContractBean>> fetchContractBean(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ContractDetail>> fetchContractDetail(@FieldMap Map<String, String> params);

    /**
     * Leave types and leave records both come from App/Leave/entry, one as an array and one as a
     * wrapper object.
     */
    @FormUrlEncoded
    @POST("App/Leave/entry")
    Observable<BaseJson<List<LeaveType>>> listLeaveTypes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Leave/entry")
    Observable<BaseJson<ResponLeaveRecord>> fetchLeaveRecord(@FieldMap Map<String, String> params);

    /**
     * Same path and types as uploadVideoImage, so the two are interchangeable for a given parts
     * list.
     */
    @Multipart
    @POST("V1/Upload/entry")
    Observable<BaseJson<ResponVideoImage>> uploadImageFiles(@Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST("App/Comment/entry")
    Observable<BaseJson> submitComment(@FieldMap Map<String, String> params);

    /**
     * Header-plus-body variant of the Process write. A null header or body map makes Retrofit
     * throw before sending.
     */
    @POST("App/Process/entry")
    Observable<BaseJson> submitProcessSecond(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Process types decode as an array from the shared Process path.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<List<ProcessType>>> listProcessTypes(@FieldMap Map<String, String> params);

    /**
     * AppInfo comes from its own InterfaceAuthorization path, separate from the organization
     * endpoints.
     */
    @FormUrlEncoded
    @POST("App/InterfaceAuthorization/entry")
    Observable<BaseJson<AppInfo>> fetchAppInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> postCrmAction(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> postCrmChange(@FieldMap Map<String, String> params);

    /**
     * Clue analysis decodes as ResponCuleAnalysis, the type name as declared.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponCuleAnalysis>> fetchClueAnalysis(@FieldMap Map<String, String> params);

    /**
     * Decodes a ResponDepartment from the Process path, not from the Department paths used
     * elsewhere.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<ResponDepartment>> fetchDepartment(@FieldMap Map<String, String> params);

    /**
     * Wages are returned as an array here and as one object in fetchWages on the same path.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<List<Wages>>> listWages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<Wages>> fetchWages(@FieldMap Map<String, String> params);

    /**
     * Birthday calls share App/Birthday/entry. Reads decode typed beans, while removeBirthday,
     * updateBirthday, deleteBirthday and archiveBirthday return only the envelope.
     */
    @FormUrlEncoded
    @POST("App/Birthday/entry")
    Observable<BaseJson<ReportBirthdayBean>> fetchBirthdayReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Birthday/entry")
    Observable<BaseJson> removeBirthday(@FieldMap Map<String, String> params);

    /**
     * Bless words decode as an array; an empty array gives an empty list.
     */
    @FormUrlEncoded
    @POST("App/Birthday/entry")
    Observable<BaseJson<List<BlessWord>>> listBlessWords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Birthday/entry")
    Observable<BaseJson> updateBirthday(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Birthday/entry")
    Observable<BaseJson> deleteBirthday(@FieldMap Map<String, String> params);

    /**
     * ResponWishBean carries wish data from the same Birthday path.
     */
    @FormUrlEncoded
    @POST("App/Birthday/entry")
    Observable<BaseJson<ResponWishBean>> fetchWish(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Birthday/entry")
    Observable<BaseJson> archiveBirthday(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Comment/entry")
    Observable<BaseJson> postCommentAction(@FieldMap Map<String, String> params);

    /**
     * CRM analysis reads all post to App/Crm/entry. Each declares its own reply type, so the
     * params must match the method chosen.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponContractAnalysis>> fetchContractAnalysis(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponFollowRankBean>> fetchFollowRank(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponCustomAnalysis>> fetchCustomAnalysis(@FieldMap Map<String, String> params);

    /**
     * fetchCustomerRank, fetchCustomerRankB and fetchCustomerRankC build identical requests and
     * decode the same ResponCustomerRank. Only the params differ.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponCustomerRank>> fetchCustomerRank(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponProductAnalysis>> fetchProductAnalysis(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponProductRank>> fetchProductRank(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponCustomerRank>> fetchCustomerRankB(@FieldMap Map<String, String> params);

    /**
     * Order analysis decodes as ResponOrderAnalysis from the same Crm path.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponOrderAnalysis>> fetchOrderAnalysis(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponCustomerRank>> fetchCustomerRankC(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Access/entry")
    Observable<BaseJson<List<LeavePerson>>> listLeavePersons(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationAction(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> postCrmRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> postCrmUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson> postProcessAction(@FieldMap Map<String, String> params);

    /**
     * The version check has its own path and expects a single Version object in data.
     */
    @FormUrlEncoded
    @POST("App/version/androidVersionUpdate")
    Observable<BaseJson<Version>> fetchVersion(@FieldMap Map<String, String> params);

    /**
     * CRM viewer data comes from the access path as a CRMLookPersion; fetchCrmLookPersonDetails
     * reads the detailed form.
     */
    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson<CRMLookPersion>> fetchCrmLookPerson(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson<ResponOrgBean>> fetchAccessOrg(@FieldMap Map<String, String> params);

    /**
     * Modules come from App/Module/entry as an array of CRMModule.
     */
    @FormUrlEncoded
    @POST("App/Module/entry")
    Observable<BaseJson<List<CRMModule>>> listCrmModules(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson> postAccessAction(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson> postAccessChange(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson<CRMLookPersionDetails>> fetchCrmLookPersonDetails(@FieldMap Map<String, String> params);

    /**
     * Same ResponOrgBean shape as the Signrule, access and organization variants, here read from
     * the Crm path.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponOrgBean>> fetchCrmOrg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/access/entry")
    Observable<BaseJson> postAccessRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> postCrmCommand(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson> postCrmOperation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<ProductAttribut>>> listCustomProductAttributes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson> postCustomAttrAction(@FieldMap Map<String, String> params);

    /**
     * Attribute options and tag options share the CrmCustom path and differ by params and element
     * type.
     */
    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<ProductAttribut>>> listProductAttributeOptions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson<List<AttrTags>>> listAttrTagOptions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/CrmCustom/entry")
    Observable<BaseJson> postCustomAttrChange(@FieldMap Map<String, String> params);

    /**
     * Clue list wrapper; fetchClueDetail and fetchClueRecords on the same path return detail and
     * edit history.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponClueBean>> fetchClueBean(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponClueDetail>> fetchClueDetail(@FieldMap Map<String, String> params);

    /**
     * Edit records must be an array of ClueEditRecord.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<List<ClueEditRecord>>> fetchClueRecords(@FieldMap Map<String, String> params);

    /**
     * Order items arrive inside ResponCommonBean, the same wrapper used for tasks, reports and
     * plans.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ResponCommonBean<OrderItem>>> fetchOrderItems(@FieldMap Map<String, String> params);

    /**
     * PK calls share App/Pk/entry. List results use ResponCommonBean, and types come back as a
     * plain array.
     */
    @FormUrlEncoded
    @POST("App/Pk/entry")
    Observable<BaseJson<ResponCommonBean<PKbean>>> fetchPks(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Pk/entry")
    Observable<BaseJson<List<PkType>>> fetchPkTypes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Pk/entry")
    Observable<BaseJson<ResponCommonBean<PkReward>>> fetchPkRewards(@FieldMap Map<String, String> params);

    /**
     * Data must be a flat JSON object whose values decode as strings; it is read into a
     * string-to-string map.
     */
    @FormUrlEncoded
    @POST("App/Pk/entry")
    Observable<BaseJson<Map<String, String>>> fetchPkRule(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Pk/entry")
    Observable<BaseJson> submitPk(@FieldMap Map<String, String> params);

    /**
     * ClueRule is a single object from the Crm path.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<ClueRule>> fetchClueRule(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationChange(@FieldMap Map<String, String> params);

    /**
     * Effective rules decode as an array from the Signrule path.
     */
    @FormUrlEncoded
    @POST("App/Signrule/entry")
    Observable<BaseJson<List<RuleEffective>>> listRuleEffectives(@FieldMap Map<String, String> params);

    /**
     * Field records come from the ClockCard path as an array of FieldRecord.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<List<FieldRecord>>> listFieldRecords(@FieldMap Map<String, String> params);

    /**
     * Third upload method with the same path and types as uploadVideoImage; an empty parts list
     * still fails before sending.
     */
    @Multipart
    @POST("V1/Upload/entry")
    Observable<BaseJson<ResponVideoImage>> uploadMediaFiles(@Part List<MultipartBody.Part> parts);

    /**
     * Customer/turnCustomer sits outside the App/Crm/entry group and returns only the envelope.
     */
    @FormUrlEncoded
    @POST("Customer/turnCustomer")
    Observable<BaseJson> turnCustomer(@FieldMap Map<String, String> params);

    /**
     * Header map plus rules body; the body is serialized by the converter, so rule values can be
     * nested maps or lists.
     */
    @POST("App/Signrule/entry")
    Observable<BaseJson> submitSignRuleBody(@HeaderMap Map<String, String> params, @Body Map<String, Object> rules);

    /**
     * Same request shape and reply type as fetchTaskList; the two differ only by name.
     */
    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson<ResponCommonBean<Task>>> fetchTaskCommon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson> postTaskAction(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson> postTaskChange(@FieldMap Map<String, String> params);

    /**
     * Fill-card data comes from the Process path as a ResponFillCard.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<ResponFillCard>> fetchFillCard(@FieldMap Map<String, String> params);

    /**
     * fetchArticle, fetchArticleB and fetchArticleC build identical requests and decode
     * ResponArticleBean. Params decide which article data the server returns.
     */
    @FormUrlEncoded
    @POST("App/Helper/entry")
    Observable<BaseJson<ResponArticleBean>> fetchArticle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Helper/entry")
    Observable<BaseJson<ResponArticleBean>> fetchArticleB(@FieldMap Map<String, String> params);

    /**
     * Data must be an array of arrays. Each inner list is one group of Article in server order,
     * and an empty inner array yields an empty group.
     */
    @FormUrlEncoded
    @POST("App/Helper/entry")
    Observable<BaseJson<List<List<Article>>>> listArticleGroups(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Helper/entry")
    Observable<BaseJson<ResponArticleBean>> fetchArticleC(@FieldMap Map<String, String> params);

    /**
     * Custom map points come from the Crm path as an array of CustomMapBeen.
     */
    @FormUrlEncoded
    @POST("App/Crm/entry")
    Observable<BaseJson<List<CustomMapBeen>>> listCustomMaps(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationRequest(@FieldMap Map<String, String> params);

    /**
     * Single Agent object from the organization path.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<Agent>> fetchAgent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Market/entry")
    Observable<BaseJson> removeMarket(@FieldMap Map<String, String> params);

    /**
     * Market reads return invoices and buy records as arrays and ValueService as a single object,
     * all from the same path.
     */
    @FormUrlEncoded
    @POST("App/Market/entry")
    Observable<BaseJson<List<Invoice>>> listInvoices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Market/entry")
    Observable<BaseJson<ValueService>> fetchValueService(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Market/entry")
    Observable<BaseJson<List<BuyRecord>>> listBuyRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Market/entry")
    Observable<BaseJson> postMarketAction(@FieldMap Map<String, String> params);

    /**
     * Shares App/AppVision/entry with listAppVisions but decodes a SystemConfigBeen object instead
     * of a string array.
     */
    @FormUrlEncoded
    @POST("App/AppVision/entry")
    Observable<BaseJson<SystemConfigBeen>> fetchSystemConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson> postReportAction(@FieldMap Map<String, String> params);

    /**
     * Reports as a plain array; fetchReportCommon returns them inside ResponCommonBean from the
     * same path.
     */
    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson<List<Report>>> listReports(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson> postReportChange(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationCommand(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationOperation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationEdit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationSetting(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson> postPlanAction(@FieldMap Map<String, String> params);

    /**
     * Plan drafts decode as an array of PlanDraft.
     */
    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson<List<PlanDraft>>> listPlanDrafts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson> postPlanChange(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson> postPlanRequest(@FieldMap Map<String, String> params);

    /**
     * Upload with a raw envelope, unlike the ResponVideoImage uploads on the same path. Callers
     * get no typed upload result.
     */
    @Multipart
    @POST("V1/Upload/entry")
    Observable<BaseJson> uploadParts(@Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson<ResponCommonBean<Report>>> fetchReportCommon(@FieldMap Map<String, String> params);

    /**
     * Fourth header-plus-body Process write; it builds the same request as submitProcessJson for
     * the same arguments.
     */
    @POST("App/Process/entry")
    Observable<BaseJson> submitProcessData(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("App/Plan/entry")
    Observable<BaseJson<ResponCommonBean<Plan>>> fetchPlanCommon(@FieldMap Map<String, String> params);

    /**
     * submitCrmJson and submitCrmData build identical header-plus-body requests to the Crm path.
     */
    @POST("App/Crm/entry")
    Observable<BaseJson> submitCrmJson(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationData(@FieldMap Map<String, String> params);

    @POST("App/Crm/entry")
    Observable<BaseJson> submitCrmData(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<ResponOrgBean>> fetchOrgBean(@FieldMap Map<String, String> params);

    /**
     * Clue duplicates are looked up with a header map and body map, like listCustomerSimilar, and
     * decode as an array.
     */
    @POST("App/Crm/entry")
    Observable<BaseJson<List<ClueSimilar>>> listClueSimilar(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationInfo(@FieldMap Map<String, String> params);

    /**
     * ReportRule is a single object from the Report path.
     */
    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson<ReportRule>> fetchReportRule(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson> postReportRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson> postReportUpdate(@FieldMap Map<String, String> params);

    /**
     * Task/taskScheduleApi returns TaskProgress items inside ResponCommonBean.
     */
    @FormUrlEncoded
    @POST("Task/taskScheduleApi")
    Observable<BaseJson<ResponCommonBean<TaskProgress>>> fetchTaskSchedule(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson<List<Employee>>> listOrgEmployees(@FieldMap Map<String, String> params);

    /**
     * User/userOnTrial returns an array of Employee, the same element type as listUsers.
     */
    @FormUrlEncoded
    @POST("User/userOnTrial")
    Observable<BaseJson<List<Employee>>> listTrialUsers(@FieldMap Map<String, String> params);


    /**
     * Although it performs an update, the reply data is decoded as the resulting Department.
     */
    @FormUrlEncoded
    @POST("Department/Update")
    Observable<BaseJson<Department>> updateDepartment(@FieldMap Map<String, String> params);

    /**
     * Decoded without BaseJson, so the whole response body must match LoginData.
     */
    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<LoginData> fetchLoginData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/organization/entry")
    Observable<BaseJson> postOrganizationRecord(@FieldMap Map<String, String> params);

    /**
     * SMS code requests have their own path and return only the envelope; nothing in this
     * signature limits repeated calls.
     */
    @FormUrlEncoded
    @POST("App/organization/getSmsCode")
    Observable<BaseJson> sendSmsCode(@FieldMap Map<String, String> params);

    /**
     * Attendance ranking comes from the ClockCard path inside ResponCommonBean.
     */
    @FormUrlEncoded
    @POST("App/ClockCard/entry")
    Observable<BaseJson<ResponCommonBean<AttendanceRanking>>> fetchAttendanceRanking(@FieldMap Map<String, String> params);

    /**
     * Follow records are read from CustomerBusiness/CanLookfollowRecordByUid, wrapped in
     * ResponCommonBean.
     */
    @FormUrlEncoded
    @POST("CustomerBusiness/CanLookfollowRecordByUid")
    Observable<BaseJson<ResponCommonBean<CustomerFollow>>> fetchFollowRecords(@FieldMap Map<String, String> params);

    /**
     * Returns only the envelope, so any company data in the reply is not exposed as a typed field.
     */
    @FormUrlEncoded
    @POST("Companyinfo/getCompanyFace")
    Observable<BaseJson> fetchCompanyFace(@FieldMap Map<String, String> params);

    /**
     * Department data for sign rules decodes as ResponDepartmentRuleBean from
     * Department/DListForSignrule.
     */
    @FormUrlEncoded
    @POST("Department/DListForSignrule")
    Observable<BaseJson<ResponDepartmentRuleBean>> fetchDepartmentRule(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/GetList")
    Observable<BaseJson<List<Employee>>> listUsersB(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Report/entry")
    Observable<BaseJson> postReportCommand(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("App/Task/entry")
    Observable<BaseJson> postTaskRequest(@FieldMap Map<String, String> params);

    /**
     * uploadOfficeFile and uploadOfficeAttachment are identical multipart uploads with raw
     * replies. An empty parts list fails before sending.
     */
    @Multipart
    @POST("V1/Upload/entry")
    Observable<BaseJson> uploadOfficeFile(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("V1/Upload/entry")
    Observable<BaseJson> uploadOfficeAttachment(@Part List<MultipartBody.Part> parts);

    /**
     * Decodes a Department from the Process path; updateDepartment returns the same type from
     * Department/Update.
     */
    @FormUrlEncoded
    @POST("App/Process/entry")
    Observable<BaseJson<Department>> getDepartmentInfo(@FieldMap Map<String, String> params);
}
