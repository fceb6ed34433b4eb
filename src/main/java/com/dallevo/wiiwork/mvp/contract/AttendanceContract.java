/*
 * Attendance contract in the jess.arms MVP style: a presenter drives a BaseView through adapter,
 * render, empty-view, permission and refresh callbacks, and gets its data from a Model. Every
 * Model method returns an rx Observable. All but one take a String-to-String map;
 * uploadAttendanceImage takes multipart parts instead. Most responses are typed BaseJson wrappers,
 * while several submit, settings and rule calls use raw BaseJson, and punchClock returns its own
 * ResponPunchClock.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceDay;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceInfo;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.BlessWord;
import com.dallevo.wiiwork.mvp.modle.entity.DayAttendance;
import com.dallevo.wiiwork.mvp.modle.entity.FieldRecord;
import com.dallevo.wiiwork.mvp.modle.entity.LeaveType;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ReportBirthdayBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCardReissueRecords;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponMonthlyStatistics;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNoSignPerson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNormalAttendanceBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPunchClock;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.modle.entity.RuleEffective;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * View lists what a presenter may call on an attendance view. Model lists the requests, each
 * returning an rx Observable that carries the response.
 */
public interface AttendanceContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        /**
         * The view receives a ready-built DefaultAdapter and attaches it to its list.
         */
        void setAdapter(DefaultAdapter adapter);

        /**
         * data is typed only as Object, so the view must choose a cast from fileType. Any new
         * fileType value needs matching handling on the view side, or its data is not rendered.
         */
        void renderData(Object data, int fileType);

        void hideEmptyView();

        /**
         * Lets the presenter request runtime permissions through the view's RxPermissions
         * instance, which is built from the hosting Activity.
         */
        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();

        /**
         * Called when a refresh finishes, so the view can end its refresh state.
         */
        void onRefreshComplete();
    }

    /**
     * Each method takes its request values as a map, so every key and value is sent as a String.
     */
    interface Model extends IModel {
        /**
         * Raw BaseJson carries no declared payload type, so the caller has to read or cast the
         * data itself.
         */
        Observable<BaseJson> submitRequest(Map<String, String> params);

        /**
         * The payload is a ResponWishBean inside BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean>> fetchWishes(Map<String, String> params);

        Observable<BaseJson> fetchSettings(Map<String, String> params);

        /**
         * Files go up as multipart parts rather than a map, and the response is a BaseJson of
         * ResponVideoImage.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage>> uploadAttendanceImage(List<MultipartBody.Part> fileList);

        Observable<BaseJson> saveRule(Map<String, String> map);

        Observable<BaseJson> deleteRule(Map<String, String> map);

        /**
         * The payload is a list of Rule, while fetchRuleDetail below returns a single Rule.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.Rule>>> fetchRules(Map<String, String> map);

        Observable<BaseJson> updateRule(Map<String, String> map);

        /**
         * Returns one Rule inside BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<Rule>> fetchRuleDetail(Map<String, String> params);

        /**
         * 打卡
         */
        Observable<ResponPunchClock> punchClock(Map<String, String> params);

        /**
         * 今日概况数据
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<DayAttendance>> fetchDayAttendance(Map<String, String> params);

        /***
         * 组织筛选
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<ResponOrgBean>> fetchOrganization(Map<String, String> params);

        /**
         * The payload is a ResponAttendanceBean, which is separate from the AttendanceInfo
         * returned by fetchAttendanceDetail.
         */
        Observable<BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponAttendanceBean>> fetchAttendanceInfo(Map<String, String> params);

        /**
         * 考勤历史记录
         */
        Observable<BaseJson<ResponNormalAttendanceBean>> fetchNormalAttendance(Map<String, String> params);

        /**
         * 考勤异常统计
         */
        Observable<BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponDayLeakBean>> fetchDayLeak(Map<String, String> params);

        /**
         * 月度统计
         */
        Observable<BaseJson<ResponMonthlyStatistics>> fetchMonthlyStatistics(Map<String, String> params);

        /**
         * 考勤记录
         */
        Observable<BaseJson<Map<String, AttendanceDay>>> fetchAttendanceDays(Map<String, String> params);

        /**
         * 未打卡人员
         */
        Observable<BaseJson<ResponNoSignPerson>> fetchNoSignPersons(Map<String, String> params);

        /**
         * 取消请假
         */
        Observable<BaseJson> fetchPunchState(Map<String, String> params);

        /**
         * 考勤详情 .
         */
        Observable<BaseJson<AttendanceInfo>> fetchAttendanceDetail(Map<String, String> params);

        /**
         * 审批流接口
         */
        Observable<BaseJson<List<ProcessEntity>>> fetchProcessList(Map<String, String> params);

        /**
         * 请假类别.
         */
        Observable<BaseJson<List<LeaveType>>> fetchLeaveTypes(Map<String, String> params);

        /**
         * 请假记录
         */
        Observable<BaseJson<ResponLeaveRecord>> fetchLeaveRecords(Map<String, String> params);

        /**
         * 补卡记录
         */
        Observable<BaseJson<ResponCardReissueRecords>> fetchCardReissueRecords(Map<String, String> params);

        /**
         * 获取适用考勤组.
         */
        Observable<BaseJson<List<RuleEffective>>> fetchRuleEffective(Map<String, String> params);

        /**
         * 外勤记录.
         */
        Observable<BaseJson<List<FieldRecord>>> fetchFieldRecords(Map<String, String> params);

        /**
         * 人力payroll生日祝福数据
         */
        Observable<BaseJson<ReportBirthdayBean>> fetchBirthdayReport(Map<String, String> params);

        /**
         * 发送祝福
         */
        Observable<BaseJson> fetchUserInfo(Map<String, String> params);

        /**
         * 祝福语
         */
        Observable<BaseJson<List<BlessWord>>> fetchBlessWords(Map<String, String> params);

        /**
         * Returns raw BaseJson, so the caller reads the department data without a declared type.
         */
        Observable<BaseJson> fetchDepartments(Map<String, String> params);
    }
}
