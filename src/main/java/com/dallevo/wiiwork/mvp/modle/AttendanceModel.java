/*
 * Forms the data layer for the attendance screens: each method takes the presenter's request map,
 * or upload parts, and returns the matching Observable from the cache manager, reached through the
 * inherited mServiceManager. No method transforms, validates or caches anything itself, so the
 * keys in the map and the cache call chosen decide the whole request. Marked @ActivityScope, so
 * Dagger keeps one instance per activity component. Several methods share a single cache call, and
 * for those only the keys in the map tell their requests apart.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceDay;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceInfo;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.BlessWord;
import com.dallevo.wiiwork.mvp.modle.entity.DayAttendance;
import com.dallevo.wiiwork.mvp.modle.entity.FieldRecord;
import com.dallevo.wiiwork.mvp.modle.entity.LeaveType;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ReportBirthdayBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponAttendanceBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCardReissueRecords;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDayLeakBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponMonthlyStatistics;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNoSignPerson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNormalAttendanceBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPunchClock;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.modle.entity.RuleEffective;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * @Description: 考勤功能的Model层
 */
@ActivityScope
public class AttendanceModel extends BaseModel<UserServiceManager, UserCacheManager> implements AttendanceContract.Model {

    /**
     * Dagger supplies both managers. They are only forwarded to BaseModel; the methods below read
     * the cache manager through mServiceManager, not through this cacheManager argument.
     */
    @Inject
    public AttendanceModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * 获取公司信息
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> fetchSettings(Map<String, String> hashMap) {
        // Forwards the map untouched to removeBirthday; the result is an untyped BaseJson, so no
        // typed payload reaches the caller.
        return mServiceManager.getCacheManager().removeBirthday(hashMap);
    }

    /**
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> saveRule(Map<String, String> hashMap) {
        // Sends the rule fields through submitClockCard; what gets saved depends entirely on the
        // keys the presenter put in the map.
        return mServiceManager.getCacheManager().submitClockCard(hashMap);
    }

    /**
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<List<Rule>>> fetchRules(Map<String, String> hashMap) {
        // Nothing here replaces a null or empty list; the presenter receives the payload as the
        // cache manager decoded it.
        return mServiceManager.getCacheManager().listSignRules(hashMap);
    }

    /**
     * 删除考勤规则
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> deleteRule(Map<String, String> hashMap) {
        // Uses removeSignRule, the same call updateRule makes, so the map's keys are the only
        // difference between a delete request and an update request.
        return mServiceManager.getCacheManager().removeSignRule(hashMap);
    }

    @Override
    public Observable<BaseJson<Rule>> fetchRuleDetail(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchSignRule(hashMap);
    }

    @Override
    public Observable<ResponPunchClock> punchClock(Map<String, String> hashMap) {
        // Alone among these methods, the response is not wrapped in BaseJson; ResponPunchClock is
        // emitted directly, so any status check reads that type's own fields.
        return mServiceManager.getCacheManager().submitPunchClock(hashMap);
    }

    /**
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<DayAttendance>> fetchDayAttendance(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchDayAttendance(hashMap);
    }

    @Override
    public Observable<BaseJson<ResponOrgBean>> fetchOrganization(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchOrgBean(hashMap);
    }

    @Override
    public Observable<BaseJson<ResponAttendanceBean>> fetchAttendanceInfo(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchAttendanceSummary(hashMap);
    }

    @Override
    public Observable<BaseJson<ResponNormalAttendanceBean>> fetchNormalAttendance(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchNormalAttendance(hashMap);
    }

    @Override
    public Observable<BaseJson<ResponDayLeakBean>> fetchDayLeak(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchDayLeakRecord(hashMap);
    }

    @Override
    public Observable<BaseJson<ResponMonthlyStatistics>> fetchMonthlyStatistics(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchMonthlyAttendanceStats(hashMap);
    }

    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadAttendanceImage(List<MultipartBody.Part> parts) {
        // Takes multipart parts the caller has already built, including their field names.
        // ContractModel reuses the same uploadImageFiles call for contract files.
        return mServiceManager.getCacheManager().uploadImageFiles(parts);
    }

    @Override
    public Observable<BaseJson<Map<String, AttendanceDay>>> fetchAttendanceDays(Map<String, String> hashMap) {
        // The payload maps string keys to AttendanceDay, so callers look days up by key rather
        // than by list position.
        return mServiceManager.getCacheManager().fetchAttendanceDayMap(hashMap);
    }

    @Override
    public Observable<BaseJson<ResponNoSignPerson>> fetchNoSignPersons(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchNoSignPersons(hashMap);
    }

    @Override
    public Observable<BaseJson> updateRule(Map<String, String> hashMap) {
        // Goes through removeSignRule like deleteRule, so changing that cache call changes both
        // operations.
        return mServiceManager.getCacheManager().removeSignRule(hashMap);
    }

    @Override
    public Observable<BaseJson<AttendanceInfo>> fetchAttendanceDetail(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchAttendanceInfo(hashMap);
    }

    @Override
    public Observable<BaseJson<List<ProcessEntity>>> fetchProcessList(Map<String, String> hashMap) {
        // Reads listProcessEntitiesB; the list comes back as decoded, with no filtering or
        // ordering applied here.
        return mServiceManager.getCacheManager().listProcessEntitiesB(hashMap);
    }

    @Override
    public Observable<BaseJson<List<LeaveType>>> fetchLeaveTypes(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().listLeaveTypes(hashMap);
    }

    @Override
    public Observable<BaseJson<ResponLeaveRecord>> fetchLeaveRecords(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchLeaveRecord(hashMap);
    }

    @Override
    public Observable<BaseJson<ResponCardReissueRecords>> fetchCardReissueRecords(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().listCardReissueRecords(hashMap);
    }

    @Override
    public Observable<BaseJson<List<RuleEffective>>> fetchRuleEffective(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().listRuleEffectives(hashMap);
    }

    @Override
    public Observable<BaseJson<List<FieldRecord>>> fetchFieldRecords(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().listFieldRecords(hashMap);
    }

    /**
     * 祝福报告
     *
     * @param hashMap
     * @return
     */
    @Override
    public Observable<BaseJson<ReportBirthdayBean>> fetchBirthdayReport(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchBirthdayReport(hashMap);
    }

    /**
     * 发送祝福 指给自己
     *
     * @param hashMap
     * @return
     */
    @Override
    public Observable<BaseJson> fetchPunchState(Map<String, String> hashMap) {
        // Calls deleteBirthday, which fetchDepartments also calls, so any change to that cache
        // method affects both.
        return mServiceManager.getCacheManager().deleteBirthday(hashMap);
    }

    /**
     * 获取祝福语
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<List<BlessWord>>> fetchBlessWords(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().listBlessWords(hashMap);
    }

    /**
     * 每日一句提交地接口
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> fetchUserInfo(Map<String, String> hashMap) {
        // Routes to updateBirthday; the response has no typed payload, so only the BaseJson
        // envelope is usable.
        return mServiceManager.getCacheManager().updateBirthday(hashMap);
    }

    /**
     * 补录
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> submitRequest(Map<String, String> hashMap) {
        // Goes to submitSignRule; the map has to hold every field the request needs, because
        // nothing is added here.
        return mServiceManager.getCacheManager().submitSignRule(hashMap);
    }

    /**
     * 新祝福接口(新)
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<ResponWishBean>> fetchWishes(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchWish(hashMap);
    }

    /**
     * 新祝福接口(新)
     *
     * @param hashMap 删除祝福请求
     * @return
     */
    @Override
    public Observable<BaseJson> fetchDepartments(Map<String, String> hashMap) {
        // Calls deleteBirthday with the map as given, the same path fetchPunchState takes.
        return mServiceManager.getCacheManager().deleteBirthday(hashMap);
    }

}
