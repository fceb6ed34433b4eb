/*
 * Drives the attendance features end to end: companies, rules and punches are set up by direct
 * server posts, the server's clock and the device position are fixed per test, and the app is then
 * walked screen by screen from a signed-in main screen. Results are checked on screen text or by
 * querying the server afterwards. Helpers such as companyWithRule, punchAt, day and ruleOf share
 * TODAY and the server clock. clock() must be called before the punch it stamps, and
 * resetClockAndPlace undoes both fixes after every test. drain() empties a screen's started-intent
 * queue before a tap whose screen is then taken with next() or open().
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevo.wiiwork.geo.GeoPoint;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.attendance.NewAttendanceRankingActivity;
import com.dallevo.wiiwork.ui.activity.attendance.*;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.ui.activity.process.SelectItemActivity;
import com.dallevo.wiiwork.ui.activity.select.GetCurrentLocationActivity;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsForRuleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.ModuleSectionAdapter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.widget.bottom_listview.LoopView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.dallevo.wiiwork.util.CoordinateUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.baidu.location.LocationClient;

/** Attendance. */
public class AttendanceTest extends AppHost {
    /**
     * A "lat,lng" device position. companyWithRule stores it, through sent(), as the rule's only
     * punch place, so punches posted with OFFICE land on the rule's coordinate.
     */
    static final String OFFICE = "30.67,104.06";

    /**
     * Runs after every test, so the next test sees the real clock and no forced device position.
     */
    @After
    public void resetClockAndPlace() {
        server.setClock(System::currentTimeMillis);
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    /**
     * Computed once when the class loads, from the local clock, as yyyy-MM-dd. substring(0, 7)
     * gives the yyyy-MM month that the record queries ask for, and substring(8) gives the
     * two-digit day of the month.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Fixes the server's clock at the time of today (the app's day). */
    static void clock(String time) throws Exception {
        // Joins TODAY with the given HH:mm:ss and parses it in the local time zone, so
        // clock("09:10:00") pins the server at ten past nine today. The supplier returns that same
        // instant until it is changed, so time does not move between requests.
        long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(TODAY + " " + time).getTime();
        server.setClock(() -> t);
    }

    /** The "lng,lat" the app sends for a device position "lat,lng". */
    static String sent(String position) {
        // Only the first two comma-separated parts are read. They go to convertCoordinate in the
        // same order, and the converted point is written back Y first, then X.
        String[] p = position.split(",");
        GeoPoint c = CoordinateUtils.convertCoordinate(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
        return c.getY() + "," + c.getX();
    }

    /**
     * A reply that is not a JSON object makes getAsJsonObject throw, which fails the test.
     */
    static JsonObject reply(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Logs in anew on each call and reads the reply's top-level "id". Every account these tests
     * create uses the password "123456".
     */
    static String uid(String phone) throws Exception {
        return reply(post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456")).get("id").getAsString();
    }

    /**
     * A new company whose admin, in department "销售部", has a 09:00-18:00 rule on every day at the office
     * (the app asks for its rule by department); answers the admin's phone.
     */
    static String companyWithRule(int deviation) throws Exception {
        // The company name is suffixed with the phone, so each call makes a company of its own.
        String phone = newPhone();
        registerCompany(phone, "天府科技" + phone);
        String uid = uid(phone);
        // The new department's id comes back in the reply's data object. It is used both to move
        // the admin and as the rule's dids.
        String did = reply(post("App/organization/entry", "operate", "department_create", "uid", uid, "name", "销售部"))
                .getAsJsonObject("data").get("id").getAsString();
        // Moves the admin into the new department (target_uid is the admin's own uid), because the
        // app asks for the rule by department.
        post("App/organization/entry", "operate", "user_transfer", "uid", uid, "target_uid", uid, "did", did);
        // Days 0 to 6 with one shift from 09:00 to 18:00. deviation is the allowed distance from
        // the place, and the place's coordinate is sent(OFFICE), so it equals what the app posts
        // for a device at OFFICE.
        post("App/Signrule/entry", "operate", "updateSignRule", "uid", uid, "title", "总部考勤", "week", "0,1,2,3,4,5,6",
                "frequency", "1", "time1", "09:00", "time4", "18:00", "deviation", String.valueOf(deviation),
                "location", "[{\"address\":\"公司总部\",\"coordinate\":\"" + sent(OFFICE) + "\"}]", "dids", did, "uids", uid);
        return phone;
    }

    /** Drops what the screen started so far (permission requests and the like). */
    static void drain(android.app.Activity a) {
        // Each call removes one started intent, and the empty body repeats until none is left.
        // next() fails on an unexpected named screen instead of skipping it, so older starts must
        // be gone before the awaited tap.
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /**
     * The apps grid is the RecyclerView whose adapter is a ModuleSectionAdapter.
     */
    static RecyclerView grid(View v) {
        return grid(v, ModuleSectionAdapter.class);
    }

    /** The first RecyclerView under v whose adapter is of the type. */
    static RecyclerView grid(View v, Class<?> adapter) {
        // The search is depth-first, with children in order, so the first match in layout order
        // wins. Passing RecyclerView.Adapter.class matches any RecyclerView that already has an
        // adapter; one with no adapter never matches.
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = grid(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) {
                    return r;
                }
            }
        }
        // Returns null when nothing under v matches, including when v is not a ViewGroup.
        return null;
    }

    static WorkAttendanceActivity openAttendance(MainActivity main) {
        // The tile sits lower in the apps grid; openTile scrolls and retries until a screen has
        // started.
        openTile(main, "工作考勤");
        return next(main, WorkAttendanceActivity.class);
    }

    /** next(), passing over the permission requests the screen starts meanwhile. */
    static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
        // Pops every queued intent that has no component, such as system or permission screens,
        // and keeps waiting until a named screen is at the head of the queue.
        waitFor(() -> {
            android.content.Intent i;
            while ((i = Shadows.shadowOf(from).peekNextStartedActivity()) != null && i.getComponent() == null) {
                Shadows.shadowOf(from).getNextStartedActivity();
            }
            // i is the first intent left after the popping; non-null means a named screen is
            // waiting.
            return i != null;
        });
        // next() takes that screen, fails if it is not of the given type, and creates it.
        return next(from, type);
    }

    static PunchClockActivity openPunchClock(MainActivity main) {
        // The publish button opens a popup, which Robolectric records as the application's latest
        // popup window. Its collect entry starts the punch screen.
        main.findViewById(R.id.publish_btn).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.more_window_collect).performClick();
        return next(main, PunchClockActivity.class);
    }

    /** Punch at the office at 09:10: slot 1 late, then ranking. */
    @Test
    public void punchAtTheOffice() throws Exception {
        // The clock is fixed before the company is made and the app starts, so the punch below is
        // stamped 09:10, ten minutes after the rule's 09:00 start.
        clock("09:10:00");
        String phone = companyWithRule(200);
        MainActivity main = startSignedIn(phone);
        PunchClockActivity punch = openPunchClock(main);
        TextView distance = (TextView) punch.findViewById(R.id.distance);
        // The distance text turns to the in-range wording only after the position has been located
        // and compared with the rule's place.
        waitFor(() -> distance.getText().toString().startsWith("已进入打卡范围"));
        snap(punch, "punch");
        // Permission requests started while the screen opened are dropped, so next() below sees
        // the ranking screen.
        drain(punch);
        punch.findViewById(R.id.daka_layout).performClick();
        NewAttendanceRankingActivity ranking = next(punch, NewAttendanceRankingActivity.class);
        snap(ranking, "punch_ranking");
        // Reads the stored punch back: the month record for yyyy-MM, then today's entry, then its
        // first punch.
        JsonObject p = reply(post("App/ClockCard/entry", "operate", "sign_record", "uid", uid(phone), "month", TODAY.substring(0, 7)))
                .getAsJsonObject("data").getAsJsonObject(TODAY).getAsJsonArray("datas").get(0).getAsJsonObject();
        assertEquals("1", p.get("clocktype").getAsString());
        assertEquals("-2", p.get("state").getAsString());
        // 600 is the ten minutes from 09:00 to 09:10, counted in seconds.
        assertEquals(600, p.get("latetime").getAsInt());
    }

    /** On a WiFi rule: away from the office, a punch counts on the connected office WiFi, which it sends. */
    @Test
    public void punchOnOfficeWifi() throws Exception {
        // 08:50 is before the 09:00 start, so the punch here is on time.
        clock("08:50:00");
        String phone = companyWithRule(200);
        officeWifi(phone);
        android.net.wifi.WifiInfo connected = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        // The connected network's BSSID is the one officeWifi saved in the rule.
        Shadows.shadowOf(connected).setBSSID("0a:0b:0c:0d:0e:0f");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(connected);
        // Latitude 30.75 is 0.08 degrees, about 9 km, north of OFFICE, so only the WiFi can make
        // this punch count.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "30.75,104.06");
        PunchClockActivity punch = openPunchClock(startSignedIn(phone));
        TextView distance = (TextView) punch.findViewById(R.id.distance);
        // The screen still reports the out-of-range wording, yet the tap below opens the ranking
        // screen, so the punch was taken on the WiFi.
        waitFor(() -> distance.getText().toString().startsWith("距离打卡范围"));
        drain(punch);
        punch.findViewById(R.id.daka_layout).performClick();
        next(punch, NewAttendanceRankingActivity.class);
        // The stored punch carries the BSSID the device reported.
        assertEquals("0a:0b:0c:0d:0e:0f", day(uid(phone)).getAsJsonArray("datas").get(0).getAsJsonObject().get("wifi").getAsString());
    }

    /** Whether a shown TextView under v holds the text. */
    static boolean shows(View v, String text) {
        // Unlike findText, this matches text that merely contains the given string, and isShown
        // also requires every ancestor to be visible.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the user's record for today from the month query. getAsJsonObject(TODAY) gives null
     * when the month holds no entry for today.
     */
    static JsonObject day(String uid) throws Exception {
        return reply(post("App/ClockCard/entry", "operate", "sign_record", "uid", uid, "month", TODAY.substring(0, 7)))
                .getAsJsonObject("data").getAsJsonObject(TODAY);
    }

    static JsonObject punchAt(String uid, String time, String place) throws Exception {
        // The server stamps the punch with the fixed clock, so the punch carries exactly the given
        // time. The place goes through sent(), as the app's would.
        clock(time);
        return reply(post("App/ClockCard/entry", "operate", "addSign", "uid", uid, "coordinate", sent(place)));
    }

    /** Out of the place's range the screen shows how far, and the server refuses the punch. */
    @Test
    public void punchOutOfRangeIsRefused() throws Exception {
        clock("08:50:00");
        String phone = companyWithRule(200);
        // Latitude 30.68 is 0.01 degrees, about 1.1 km, north of OFFICE, well outside the 200 m
        // range.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "30.68,104.06");
        PunchClockActivity punch = openPunchClock(startSignedIn(phone));
        TextView distance = (TextView) punch.findViewById(R.id.distance);
        waitFor(() -> distance.getText().toString().startsWith("距离打卡范围"));
        drain(punch);
        punch.findViewById(R.id.daka_layout).performClick();
        waitFor(() -> true);
        for (int i = 0; i < 10; i++) {
            waitFor(() -> true);
        }
        assertEquals(null, Shadows.shadowOf(punch).getNextStartedActivity());
        // No screen was started and the day holds no punch, so the refusal wrote nothing.
        assertEquals(0, day(uid(phone)).getAsJsonArray("datas").size());
        // 30.6705 is 0.0005 degrees, about 55 m, from OFFICE, inside the range. The server taking
        // this punch shows the earlier refusal came from distance, not from a broken punch path.
        JsonObject near = punchAt(uid(phone), "08:50:00", "30.6705,104.06");
        assertEquals("200", near.get("state").getAsString());
    }

    /** The slot is the nearest rule time; on duty late after it, off duty early before it; on duty once, off duty again. */
    @Test
    public void punchSlotsAndResults() throws Exception {
        clock("08:00:00");
        String uid = uid(companyWithRule(200));
        JsonObject r = punchAt(uid, "08:55:00", OFFICE);
        assertEquals("1", r.get("clocktype").getAsString());
        assertEquals("打卡成功", r.get("msg").getAsString());
        // A second on-duty punch, at 09:20, is answered with state "400" instead of "200", because
        // the slot has already been punched.
        assertEquals("400", punchAt(uid, "09:20:00", OFFICE).get("state").getAsString());
        r = punchAt(uid, "17:30:00", OFFICE);
        assertEquals("4", r.get("clocktype").getAsString());
        // 17:30 is nearer 18:00 than 09:00, so it falls in the off-duty slot; 18:00 minus 17:30
        // gives the 30 minutes in the message.
        assertEquals("打卡成功，早退30分钟", r.get("msg").getAsString());
        assertEquals("200", punchAt(uid, "18:05:00", OFFICE).get("state").getAsString());
        // After the repeat, the day's second entry reads 18:05 with state "0", so the later
        // off-duty punch is the one kept.
        JsonObject off = day(uid).getAsJsonArray("datas").get(1).getAsJsonObject();
        assertEquals("0", off.get("state").getAsString());
        assertEquals("18:05:00", off.get("ctime").getAsString());
    }

    /** Day and month statistics count the stored punches: late, missed and punched members. */
    @Test
    public void statisticsFromStoredPunches() throws Exception {
        clock("08:00:00");
        String uid = uid(companyWithRule(200));
        // The punch is thirty minutes after the 09:00 start.
        punchAt(uid, "09:30:00", OFFICE);
        // The clock moves past 18:00, so the missing off-duty punch counts as missed in the day
        // chart.
        clock("19:00:00");
        JsonObject d = reply(post("App/ClockCard/entry", "operate", "getSignChart", "uid", uid, "type", "day")).getAsJsonObject("data");
        // The charts count one member who punched, one who was late, one who missed the off-duty
        // punch, and none who missed the whole day.
        assertEquals(1, d.getAsJsonObject("sign").get("person").getAsInt());
        assertEquals(1, d.getAsJsonObject("late").get("person").getAsInt());
        assertEquals(1, d.getAsJsonObject("un_sign_off").get("person").getAsInt());
        assertEquals(0, d.getAsJsonObject("un_sign").get("person").getAsInt());
        JsonObject m = reply(post("App/ClockCard/entry", "operate", "getSignChart", "uid", uid, "type", "month")).getAsJsonObject("data");
        // The month chart keys each day by its two-digit day of the month, the same as
        // substring(8) of TODAY.
        assertEquals(1, m.getAsJsonObject("late").get(TODAY.substring(8)).getAsInt());
        JsonObject late = reply(post("App/ClockCard/entry", "operate", "getSignInfo", "uid", uid, "signType", "late", "day", TODAY))
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        // The detail list gives 30, the minutes between 09:00 and 09:30.
        assertEquals("30", late.get("latetime").getAsString());
    }

    /** My calendar shows today's late punch. */
    @Test
    public void myAttendanceRecords() throws Exception {
        clock("08:00:00");
        String phone = companyWithRule(200);
        // The punch is stamped 09:10. The clock then moves to 19:00, so the 18:00 punch is already
        // missed when the records are read.
        punchAt(uid(phone), "09:10:00", OFFICE);
        clock("19:00:00");
        WorkAttendanceActivity work = openAttendance(startSignedIn(phone));
        drain(work);
        snap(work, "attendance");
        work.findViewById(R.id.Record_layout).performClick();
        AttendanceRecordActivity record = next(work, AttendanceRecordActivity.class);
        waitFor(() -> shows(record.getWindow().getDecorView(), "09:10"));
        snap(record, "records");
        drain(record);
        RecyclerView rows = (RecyclerView) record.findViewById(R.id.records_lists);
        // The missed-punch row sits below the calendar and may not be laid out yet. Each try
        // scrolls to the last row and uses textUnder, which ignores visibility.
        waitFor(() -> { // below the calendar: the missed 18:00 punch, with its re-issue button
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return textUnder(record.getWindow().getDecorView(), "下午下班") != null;
        });
        snap(record, "records_missed");
        // rowWith climbs to that row, so the caozuo button tapped is the missed punch's own.
        rowWith(record.getWindow().getDecorView(), "下午下班").findViewById(R.id.caozuo).performClick();
        ApplyTemplateActivity reissue = next(record, ApplyTemplateActivity.class);
        settle();
        snap(reissue, "records_reissue");
    }

    /** Picks a time on the form's row: taps its date and confirms the wheels (at the time now). */
    static void pickTime(ApplyTemplateActivity form, String row) throws Exception {
        ((View) findText(form.findViewById(R.id.content_View), row).getParent()).findViewById(R.id.date).performClick();
        // The date view opens a wheel dialog, which is the latest dialog. Its 确定 button keeps the
        // wheels' proposed time.
        snap(ShadowDialog.getLatestDialog(), "leave_time");
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** A sick leave filled in and sent from the leave entry; once 白波 approves it, it shows in my leave records. */
    @Test
    public void applyForLeave() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "天府科技" + phone);
        // The employee's phone is kept so the test can later approve as them through the server.
        String bo = addEmployee(phone, "白波");
        MainActivity main = startSignedIn(phone);
        WorkAttendanceActivity work = openAttendance(main);
        drain(work);
        work.findViewById(R.id.qingjia_layout).performClick();
        ApplyTemplateActivity form = next(work, ApplyTemplateActivity.class);
        waitFor(() -> shows(form.getWindow().getDecorView(), "请假类型"));
        ((View) findText(form.findViewById(R.id.content_View), "请假类型").getParent()).findViewById(R.id.text).performClick();
        // The leave-type row opens a list screen. Tapping the type and then its done button sets
        // the result that returnResult hands back to the form.
        SelectItemActivity types = next(form, SelectItemActivity.class);
        tapText(types, "病假");
        snap(types, "leave_types");
        ((TopBarView) types.findViewById(R.id.title)).mTvRight.performClick();
        // returnResult also resumes the form, which is how it takes in the chosen type.
        returnResult(form, types);
        pickTime(form, "开始时间");
        pickTime(form, "结束时间");
        // The reason is the form's last field, so its text view is filled directly.
        ViewGroup fields = (ViewGroup) form.findViewById(R.id.content_View);
        ((EditText) fields.getChildAt(fields.getChildCount() - 1).findViewById(R.id.text)).setText("感冒发烧");
        // Adding a step makes the approver row appear; tapping it opens the single-employee
        // picker.
        tapText(form, "添加审批步骤");
        tapText(form, "请选择审批人");
        SelectEmployeeSingleActivity approver = next(form, SelectEmployeeSingleActivity.class);
        waitFor(() -> findText(approver.getWindow().getDecorView(), "白波") != null);
        tapItem(approver, "白波");
        snap(form, "leave_form");
        ((TopBarView) form.findViewById(R.id.title)).mTvRight.performClick();
        // The form finishes once the application has been sent.
        waitFor(form::isFinishing);
        // The admin's own applications. In a new company this leave is the only one, at index 0.
        String mine = post("App/Process/entry", "operate", "query_process", "uid", uid(phone), "condition1", "2");
        String id = reply(mine).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // The employee approves through the server with state "1", so the leave list then shows
        // the leave as approved.
        post("App/Process/entry", "operate", "process_approval", "uid", uid(bo), "id", id, "state", "1");
        // Drops what the attendance screen started meanwhile, so the leave list is the next screen
        // taken.
        drain(work);
        work.findViewById(R.id.my_leave_clock).performClick();
        LeaveManagementActivity leave = next(work, LeaveManagementActivity.class);
        waitFor(() -> shows(leave.getWindow().getDecorView(), "类型:病假"));
        // An approved leave offers 申请销假 to cancel it.
        assertTrue(shows(leave.getWindow().getDecorView(), "申请销假"));
        snap(leave, "leave_records");
        WorkAttendanceActivity again = openAttendance(main); // opened anew, it offers the going-out and trip forms of the templates the apps tab has kept
        drain(again);
        // Both forms are started from the same screen. Each next() takes the next queued intent,
        // so the taps and takes must stay paired in this order.
        again.findViewById(R.id.goout_apply).performClick();
        ApplyTemplateActivity out = next(again, ApplyTemplateActivity.class);
        settle();
        snap(out, "goout_form");
        again.findViewById(R.id.chuchai_layout).performClick();
        ApplyTemplateActivity trip = next(again, ApplyTemplateActivity.class);
        settle();
        snap(trip, "trip_form");
    }

    /** The applicant files an application from the built-in template prid with the form items (JSON), which the approver approves (setup). */
    static void approved(String applicant, String approver, String prid, String items) throws Exception {
        // The steps list holds one step with the approver's uid. The new application's id comes
        // back in data and is approved right away with state "1".
        JsonObject a = reply(post("App/Process/entry", "operate", "apply_process", "uid", uid(applicant), "prid", prid,
                "steps", "[{\"user_id\":\"" + uid(approver) + "\"}]", "formitems", items)).getAsJsonObject("data");
        post("App/Process/entry", "operate", "process_approval", "uid", uid(approver), "id", a.get("id").getAsString(), "state", "1");
    }

    static String item(String key, String value) {
        // Values are inserted without escaping, so they must hold no double quote or backslash.
        return "{\"key\":\"" + key + "\",\"type\":\"OneLine\",\"state\":1,\"textValue\":\"" + value + "\"}";
    }

    /** My approved leave is cancelled from my leave records (once approved it shows as cancelled); my card re-issues list. */
    @Test
    public void leaveAndReissueRecords() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "天府科技" + phone);
        String bo = addEmployee(phone, "白波");
        // Two approved applications for today: prid "1" with a leave type and its begin and end
        // times, and prid "3" with a clocktype and a time. The leave list and the re-issue list
        // below each show one of them.
        approved(phone, bo, "1", "[" + item("leave_type", "年假") + "," + item("begin_time", TODAY + " 09:00") + ","
                + item("end_time", TODAY + " 18:00") + "]");
        approved(phone, bo, "3", "[" + item("clocktype", "1") + "," + item("time", TODAY + " 09:00") + "]");
        WorkAttendanceActivity work = openAttendance(startSignedIn(phone));
        drain(work);
        work.findViewById(R.id.my_leave_clock).performClick();
        LeaveManagementActivity leave = next(work, LeaveManagementActivity.class);
        waitFor(() -> shows(leave.getWindow().getDecorView(), "类型:年假"));
        waitFor(() -> { // the row's button waits for the cancellation template
            // Each try taps the button again; the loop ends once a screen is queued.
            leave.findViewById(R.id.caozuo).performClick();
            return Shadows.shadowOf(leave).peekNextStartedActivity() != null;
        });
        ApplyTemplateActivity cancel = next(leave, ApplyTemplateActivity.class);
        // The cancellation form is filled from the leave, so today's 09:00 begin time already
        // shows.
        assertTrue(shows(cancel.getWindow().getDecorView(), TODAY + " 09:00"));
        ViewGroup fields = (ViewGroup) cancel.findViewById(R.id.content_View);
        ((EditText) fields.getChildAt(fields.getChildCount() - 1).findViewById(R.id.text)).setText("提前返岗");
        tapText(cancel, "添加审批步骤");
        tapText(cancel, "请选择审批人");
        SelectEmployeeSingleActivity approver = next(cancel, SelectEmployeeSingleActivity.class);
        waitFor(() -> findText(approver.getWindow().getDecorView(), "白波") != null);
        tapItem(approver, "白波");
        snap(cancel, "leave_cancel");
        ((TopBarView) cancel.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(cancel::isFinishing);
        // Index 0 is the cancellation just sent; the list puts it ahead of the two applications
        // approved earlier.
        String id = reply(post("App/Process/entry", "operate", "query_process", "uid", uid(phone), "condition1", "2"))
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        post("App/Process/entry", "operate", "process_approval", "uid", uid(bo), "id", id, "state", "1");
        drain(work);
        work.findViewById(R.id.my_leave_clock).performClick();
        LeaveManagementActivity again = next(work, LeaveManagementActivity.class);
        // The list is reopened after the approval, and the row now shows 已销假.
        waitFor(() -> shows(again.getWindow().getDecorView(), "已销假"));
        drain(work);
        work.findViewById(R.id.buka_layout).performClick();
        CardReissueRecordActivity reissue = next(work, CardReissueRecordActivity.class);
        // The prid "3" application shows as a re-issue for today at 09:00.
        waitFor(() -> shows(reissue.getWindow().getDecorView(), "补卡日期:" + TODAY + " 09:00"));
        snap(reissue, "reissue_records");
    }

    /** The ranking lists my punch and a like counts. */
    @Test
    public void rankingWithLikes() throws Exception {
        clock("08:00:00");
        String phone = companyWithRule(200);
        // An on-time on-duty punch and an off-duty punch after 18:00, so both ranking tabs have a
        // row.
        punchAt(uid(phone), "08:40:00", OFFICE);
        punchAt(uid(phone), "18:10:00", OFFICE);
        WorkAttendanceActivity work = openAttendance(startSignedIn(phone));
        drain(work);
        work.findViewById(R.id.ranking_layout).performClick();
        NewAttendanceRankingActivity ranking = next(work, NewAttendanceRankingActivity.class);
        // The row starts with no likes, and one tap on the like icon raises the count to one.
        waitFor(() -> shows(ranking.getWindow().getDecorView(), "0赞"));
        ranking.findViewById(R.id.dianzan_img).performClick();
        waitFor(() -> shows(ranking.getWindow().getDecorView(), "1赞"));
        snap(ranking, "ranking_liked");
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) ranking.findViewById(R.id.tab_layout);
        // Tab 1 lists off-duty punches, where the 18:10 punch shows. Tab 2 is only snapped.
        tabs.getTabAt(1).select();
        waitFor(() -> shows(ranking.getWindow().getDecorView(), "18:10:00"));
        snap(ranking, "ranking_off");
        tabs.getTabAt(2).select();
        settle();
        snap(ranking, "ranking_hours");
    }

    /** Team statistics show today's late member; the counter opens the day's list; the month statistics open a month's late days. */
    @Test
    public void teamStatistics() throws Exception {
        clock("08:00:00");
        String phone = companyWithRule(200);
        punchAt(uid(phone), "09:10:00", OFFICE);
        WorkAttendanceActivity work = openAttendance(startSignedIn(phone));
        drain(work);
        ((TopBarView) work.findViewById(R.id.title)).mTvRight.performClick();
        AttendanceManagementActivity manage = next(work, AttendanceManagementActivity.class);
        TextView late = (TextView) manage.findViewById(R.id.late);
        // The late counter shows "1" for the 09:10 punch.
        waitFor(() -> late.getText().toString().equals("1"));
        snap(manage, "team");
        drain(manage);
        manage.findViewById(R.id.late_layout).performClick();
        DayStatisticsDetileActivity detail = next(manage, DayStatisticsDetileActivity.class);
        waitFor(() -> shows(detail.getWindow().getDecorView(), "赵敏"));
        snap(detail, "team_late");
        drain(manage);
        manage.findViewById(R.id.tongji).performClick();
        AttendanceStatistics stats = next(manage, AttendanceStatistics.class);
        snap(stats, "team_stats");
        stats.findViewById(R.id.month).performClick();
        // The month view is the fragment tagged 月统计, added when the month button is tapped; its
        // view is used once it is shown.
        View month = stats.getSupportFragmentManager().findFragmentByTag("月统计").getView();
        waitFor(month::isShown);
        settle();
        snap(stats, "team_month");
        drain(stats);
        month.findViewById(R.id.chart2_layout).performClick();
        MonthsActivity lateDays = next(stats, MonthsActivity.class);
        RecyclerView days = (RecyclerView) lateDays.findViewById(R.id.list);
        // The late-days list has one row per day of the month up to today. On day 5 it holds 5
        // rows, and today's row is position 4.
        int today = Integer.parseInt(TODAY.substring(8));
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == today);
        days.scrollToPosition(today - 1);
        waitFor(() -> shows(lateDays.getWindow().getDecorView(), TODAY.substring(8) + "日迟到人数"));
        // Today's row counts the one late member.
        assertTrue(shows(((ViewGroup) days.findViewHolderForAdapterPosition(today - 1).itemView), "1人"));
        snap(lateDays, "team_month_late");
        days.findViewHolderForAdapterPosition(today - 1).itemView.performClick();
        MonthStatisticsDetileActivity dayLate = next(lateDays, MonthStatisticsDetileActivity.class);
        waitFor(() -> shows(dayLate.getWindow().getDecorView(), "赵敏"));
        snap(dayLate, "team_month_day");
        // The leave and re-issue entries are tapped one after the other on the team screen; each
        // next() takes the intent its tap queued.
        manage.findViewById(R.id.qingjia).performClick();
        LeaveManagementActivity leave = next(manage, LeaveManagementActivity.class);
        settle();
        snap(leave, "team_leave");
        manage.findViewById(R.id.buka).performClick();
        CardReissueRecordActivity reissue = next(manage, CardReissueRecordActivity.class);
        settle();
        snap(reissue, "team_reissue");
    }

    /** Punch reminders are kept on the device. */
    @Test
    public void punchReminders() throws Exception {
        clock("08:00:00");
        PunchClockActivity punch = openPunchClock(startSignedIn(companyWithRule(200)));
        drain(punch);
        ((TopBarView) punch.findViewById(R.id.title)).mIvRight.performClick();
        SetOfficeActivity set = next(punch, SetOfficeActivity.class);
        // Turns the off-duty reminder on and opens its time wheel.
        set.findViewById(R.id.Gooffwork_SwitchButton).performClick();
        set.findViewById(R.id.Gooffwork_time_layout).performClick();
        ((LoopView) set.findViewById(R.id.year)).setInitPosition(3);
        snap(set, "reminder_time");
        set.findViewById(R.id.btnSubmit).performClick();
        assertTrue(shows(set.getWindow().getDecorView(), "15分钟后"));
        snap(set, "reminders");
        ((TopBarView) set.findViewById(R.id.title)).mTvRight.performClick();
        // The done button stores the reminder as int preferences on the device: the flag 1 and the
        // time 15.
        assertEquals(1, com.jess.arms.utils.DataHelper.getIntergerSF(set, "isGooffworkRemind"));
        assertEquals(15, com.jess.arms.utils.DataHelper.getIntergerSF(set, "GooffworkRemindTime"));
        assertTrue(set.isFinishing());
    }

    /** A field punch with a customer and a camera photo (uploaded, sent with the punch); the colleagues' field records show it on the map screen and the list. */
    @Test
    public void fieldPunchWithCustomer() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "天府科技" + phone);
        // The customer is created through the server as the admin, so the picker's first row is
        // that customer.
        post("App/Crm/entry", "operate", "updateCustomer", "uid", uid(phone), "customer", "锦城商贸");
        MainActivity main = startSignedIn(phone);
        main.findViewById(R.id.publish_btn).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.more_window_auto).performClick();
        FieldPunchActivity field = next(main, FieldPunchActivity.class);
        drain(field);
        field.findViewById(R.id.customer_layout).performClick();
        SelectCustomerMultiselectActivity pick = next(field, SelectCustomerMultiselectActivity.class);
        RecyclerView rows = (RecyclerView) pick.findViewById(R.id.recyclerview);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        snap(pick, "field_customers");
        // Tapping row 0 picks the customer and returns to the field screen, which then shows the
        // customer's name.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shows(field.getWindow().getDecorView(), "锦城商贸"));
        ImageRecyclerview images = (ImageRecyclerview) field.findViewById(R.id.images_layout);
        takePhoto(field, images);
        // The photo counts only once it has been uploaded: isLocal is then false and url holds the
        // server's address.
        waitFor(() -> images.photos.size() == 1 && !images.photos.get(0).isLocal);
        snap(field, "field_punch");
        drain(field);
        field.findViewById(R.id.field_clock).performClick();
        // open() skips the permission requests that may come before the map screen.
        FieldColleaguesActivity map = open(field, FieldColleaguesActivity.class);
        String sent = reply(post("App/ClockCard/entry", "operate", "colleagueOutRunning", "uid", uid(phone)))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("images").getAsString();
        // The punch sent the uploaded photo's url.
        assertEquals(images.photos.get(0).url, sent);
        snap(map, "field_map");
        drain(map);
        ((TopBarView) map.findViewById(R.id.title)).mTvRight.performClick();
        FieldColleagueListActivity list = next(map, FieldColleagueListActivity.class);
        waitFor(() -> shows(list.getWindow().getDecorView(), "赵敏"));
        snap(list, "field_list");
        drain(list);
        list.findViewById(R.id.show).performClick();
        FieldPunchDetleActivity detail = next(list, FieldPunchDetleActivity.class);
        assertTrue(shows(detail.getWindow().getDecorView(), "锦城商贸"));
        snap(detail, "field_detail");
    }

    /** The rules list (from the team screen) opens a rule; a new punch range and the connected office WiFi are saved. */
    @Test
    public void editAttendanceRule() throws Exception {
        clock("08:00:00");
        String phone = companyWithRule(200);
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo connected = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        // The connected BSSID equals the Office scan result, so the WiFi list marks that row as
        // connected. Guest is a second network that must not be picked.
        Shadows.shadowOf(connected).setBSSID("0a:0b:0c:0d:0e:0f");
        Shadows.shadowOf(wifi).setConnectionInfo(connected);
        Shadows.shadowOf(wifi).setScanResults(java.util.Arrays.asList(
                org.robolectric.shadows.ShadowScanResult.newInstance("Guest", "01:02:03:04:05:06", "", -70, 2412),
                org.robolectric.shadows.ShadowScanResult.newInstance("Office", "0a:0b:0c:0d:0e:0f", "", -50, 2412)));
        WorkAttendanceActivity work = openAttendance(startSignedIn(phone));
        drain(work);
        ((TopBarView) work.findViewById(R.id.title)).mTvRight.performClick();
        AttendanceManagementActivity manage = next(work, AttendanceManagementActivity.class);
        drain(manage);
        manage.findViewById(R.id.guize).performClick();
        RuleListActivity rules = next(manage, RuleListActivity.class);
        waitFor(() -> shows(rules.getWindow().getDecorView(), "总部考勤"));
        snap(rules, "rules");
        // The rules list is the first RecyclerView on the screen that has an adapter.
        RecyclerView list = grid(rules.getWindow().getDecorView(), RecyclerView.Adapter.class);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        drain(rules);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CreateRuleActivity edit = next(rules, CreateRuleActivity.class);
        ((EditText) edit.findViewById(R.id.spinner_distance)).setText("500");
        // Turns WiFi punch on, which is needed before the rule can save a network.
        edit.findViewById(R.id.WiFi_SwitchButton).performClick();
        edit.findViewById(R.id.userwifi_layout).performClick();
        WifiListActivity networks = next(edit, WifiListActivity.class);
        // The row text joins the SSID, the BSSID in parentheses and the connected mark.
        rowWith(networks.getWindow().getDecorView(), "Office (0a:0b:0c:0d:0e:0f)已连接").findViewById(R.id.select).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        snap(networks, "rule_wifi");
        ((TopBarView) networks.findViewById(R.id.title)).mTvRight.performClick();
        // The chosen network goes back to the rule screen, as the system would hand it over.
        returnResult(edit, networks);
        snap(edit, "rule_edit");
        ((TopBarView) edit.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(() -> edit.isFinishing());
        JsonObject rule = reply(post("App/Signrule/entry", "operate", "getSignRuleByUid", "uid", uid(phone))).getAsJsonObject("data");
        // The saved rule holds the new range, WiFi punch on, and both the BSSID and the SSID of
        // the picked network.
        assertEquals("500", rule.get("deviation").getAsString());
        assertEquals("1", rule.get("wifistate").getAsString());
        assertEquals("0a:0b:0c:0d:0e:0f", rule.get("wifi").getAsString());
        assertEquals("Office", rule.get("wifi_name").getAsString());
    }

    /** A WiFi rule opened from the rules list keeps its WiFi punch when only its range is changed. */
    @Test
    public void editKeepsRuleWifi() throws Exception {
        clock("08:00:00");
        String phone = companyWithRule(200);
        officeWifi(phone);
        RuleListActivity rules = ruleList(phone, "总部考勤");
        // Only the range is changed; the WiFi fields that officeWifi set must survive the save.
        rowWith(rules.getWindow().getDecorView(), "总部考勤").performClick();
        CreateRuleActivity edit = next(rules, CreateRuleActivity.class);
        ((EditText) edit.findViewById(R.id.spinner_distance)).setText("500");
        ((TopBarView) edit.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(() -> edit.isFinishing());
        JsonObject saved = reply(post("App/Signrule/entry", "operate", "getSignRuleByUid", "uid", uid(phone))).getAsJsonObject("data");
        assertEquals("500", saved.get("deviation").getAsString());
        assertEquals("1", saved.get("wifistate").getAsString());
        assertEquals("0a:0b:0c:0d:0e:0f", saved.get("wifi").getAsString());
    }

    /** returnResult with the result handed over as the system does: a copy made through a Parcel, not the chooser's own lists. */
    static void returnCopy(android.app.Activity from, android.app.Activity chooser) {
        // The result intent is written into a Parcel and read back from position 0. The receiver
        // gets fresh objects, so later changes in the chooser do not reach it.
        android.os.Parcel p = android.os.Parcel.obtain();
        Shadows.shadowOf(chooser).getResultIntent().writeToParcel(p, 0);
        p.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(p);
        // The Parcel is recycled only after the copy has been read.
        p.recycle();
        Shadows.shadowOf(from).receiveResult(chooser.getIntent(), Shadows.shadowOf(chooser).getResultCode(), copy);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The TextView under v (shown or not yet) whose text is the given one, or null. */
    static View textUnder(View v, String text) {
        // Unlike findText, this ignores visibility and needs an exact match, so it finds rows not
        // yet shown.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test in the loop condition makes a plain view end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = textUnder(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row (a list item) under root that holds the text. */
    static View rowWith(View root, String text) {
        View v = textUnder(root, text);
        // Climbs until the parent is a list, so v is the whole row. The text must be present: with
        // null, the first getParent call throws.
        while (!(v.getParent() instanceof android.widget.AdapterView || v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * A rule made from the punch screen: name, 白波 as its member, Monday to Saturday, two shifts ending 17:30, the
     * office with a 300 m range; the rules list shows it, its screen reads it back and it is 白波's rule.
     */
    @Test
    public void createAttendanceRule() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "天府科技" + phone);
        String bo = addEmployee(phone, "白波");
        // The device is placed at OFFICE, so the place picker proposes the office and the saved
        // coordinate equals sent(OFFICE).
        System.setProperty(LocationClient.LOCATION_PROPERTY, OFFICE);
        PunchClockActivity punch = openPunchClock(startSignedIn(phone));
        drain(punch);
        punch.findViewById(R.id.create_rule_btn).performClick();
        RuleListActivity rules = next(punch, RuleListActivity.class);
        ((TopBarView) rules.findViewById(R.id.title)).mTvRight.performClick();
        CreateRuleActivity create = next(rules, CreateRuleActivity.class);
        ((EditText) create.findViewById(R.id.rule_name)).setText("总部单休");

        create.findViewById(R.id.department).performClick();
        SelectDepartmentsForRuleActivity who = next(create, SelectDepartmentsForRuleActivity.class);
        waitFor(() -> findText(who.getWindow().getDecorView(), "白波") != null);
        // Ticks the employee's checkbox in the member picker.
        rowWith(who.getWindow().getDecorView(), "白波").findViewById(R.id.checkbox).performClick();
        snap(who, "rule_members");
        ((TopBarView) who.findViewById(R.id.title)).mTvRight.performClick();
        // The members go back as a parcelled copy, as the system would hand them over.
        returnCopy(create, who);

        create.findViewById(R.id.date).performClick();
        AttendanceDateActivity days = next(create, AttendanceDateActivity.class);
        // Saturday is the only day tapped; the saved rule later reads Monday to Saturday.
        tapText(days, "星期六");
        snap(days, "rule_days");
        // The custom-days screen is only opened and snapped; the done button pressed is the days
        // screen's.
        tapText(days, "自定义打卡日期");
        AdditionalAttendanceDate custom = next(days, AdditionalAttendanceDate.class);
        snap(custom, "rule_custom_days");
        ((TopBarView) days.findViewById(R.id.title)).mTvRight.performClick();
        returnCopy(create, days);

        create.findViewById(R.id.xiawuxiaban_layout).performClick();
        // In the off-duty time dialog, the content's first child's second child holds the hour
        // picker, then the minute picker, set here to 17 and 30.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ((android.widget.NumberPicker) wheels.getChildAt(0)).setValue(17);
        ((android.widget.NumberPicker) wheels.getChildAt(1)).setValue(30);
        snap(ShadowDialog.getLatestDialog(), "rule_time");
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        ((EditText) create.findViewById(R.id.spinner_distance)).setText("300");
        create.findViewById(R.id.add_locations).performClick();
        // open() skips the location permission requests before the place screen.
        GetCurrentLocationActivity place = open(create, GetCurrentLocationActivity.class);
        settle();
        snap(place, "rule_place");
        // The done button is pressed again until the place screen finishes, since it finishes only
        // once it has a place.
        waitFor(() -> {
            ((TopBarView) place.findViewById(R.id.title)).mTvRight.performClick();
            return place.isFinishing();
        });
        returnResult(create, place);

        snap(create, "rule_create");
        ((TopBarView) create.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(create::isFinishing);
        // Handing the form's result to the rules list makes the list show the new rule.
        returnResult(rules, create);
        waitFor(() -> shows(rules.getWindow().getDecorView(), "总部单休"));
        assertTrue(shows(rules.getWindow().getDecorView(), "下午下班：17:30"));
        snap(rules, "rule_created");
        drain(rules);
        rowWith(rules.getWindow().getDecorView(), "总部单休").performClick();
        CreateRuleActivity saved = next(rules, CreateRuleActivity.class);
        // Reopening the rule reads back the 300 m range and the six work days.
        assertEquals("300", ((EditText) saved.findViewById(R.id.spinner_distance)).getText().toString());
        assertEquals("周一,二,三,四,五,六", ((TextView) saved.findViewById(R.id.date_work)).getText().toString());
        // The rule now applies to the employee and keeps the office coordinate the app sent.
        JsonObject mine = reply(post("App/Signrule/entry", "operate", "getSignRuleByUid", "uid", uid(bo))).getAsJsonObject("data");
        assertEquals("总部单休", mine.get("title").getAsString());
        assertEquals(sent(OFFICE), mine.getAsJsonArray("location").get(0).getAsJsonObject().get("coordinate").getAsString());
    }

    /** Turns on WiFi punch, on the office network "Office" (0a:0b:0c:0d:0e:0f), in the phone's rule of companyWithRule. */
    static void officeWifi(String phone) throws Exception {
        // Reads the current rule and rewrites it under the same id. It keeps its location, sent
        // back as JSON text, and its dids, and adds WiFi punch on the named network.
        JsonObject rule = reply(post("App/Signrule/entry", "operate", "getSignRuleByUid", "uid", uid(phone))).getAsJsonObject("data");
        post("App/Signrule/entry", "operate", "updateSignRule", "uid", uid(phone), "id", rule.get("id").getAsString(), "title", "总部考勤",
                "week", "0,1,2,3,4,5,6", "frequency", "1", "time1", "09:00", "time4", "18:00", "deviation", "200",
                "location", rule.get("location").toString(), "dids", rule.get("dids").getAsString(), "uids", uid(phone),
                "wifistate", "1", "wifi", "0a:0b:0c:0d:0e:0f", "wifi_name", "Office");
    }

    /** Signs in and opens the punch screen's rule list once it shows the named rule. */
    static RuleListActivity ruleList(String phone, String shown) throws Exception {
        PunchClockActivity punch = openPunchClock(startSignedIn(phone));
        drain(punch);
        punch.findViewById(R.id.create_rule_btn).performClick();
        RuleListActivity rules = next(punch, RuleListActivity.class);
        // Waits for the named rule, then drops what the list started, so the next tap's screen is
        // the next one taken.
        waitFor(() -> shows(rules.getWindow().getDecorView(), shown));
        drain(rules);
        return rules;
    }

    /** Opens the create screen from the punch screen's rule list. */
    static CreateRuleActivity newRule(MainActivity main) {
        PunchClockActivity punch = openPunchClock(main);
        drain(punch);
        punch.findViewById(R.id.create_rule_btn).performClick();
        RuleListActivity rules = next(punch, RuleListActivity.class);
        ((TopBarView) rules.findViewById(R.id.title)).mTvRight.performClick();
        return next(rules, CreateRuleActivity.class);
    }

    /** The create screen names what is missing, in order: name, members, work days, range, place; nothing is saved meanwhile. */
    @Test
    public void createRuleChecksItsInput() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "天府科技" + phone);
        addEmployee(phone, "白波");
        CreateRuleActivity create = newRule(startSignedIn(phone));
        TextView done = ((TopBarView) create.findViewById(R.id.title)).mTvRight;
        // Each press of the done button shows only the first missing item, so the checks run in
        // the order fixed by the screen.
        done.performClick();
        assertEquals("请给规则命名", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.rule_name)).setText("总部考勤");
        done.performClick();
        assertEquals("请设置考勤对象", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.department).performClick();
        SelectDepartmentsForRuleActivity who = next(create, SelectDepartmentsForRuleActivity.class);
        waitFor(() -> findText(who.getWindow().getDecorView(), "白波") != null);
        rowWith(who.getWindow().getDecorView(), "白波").findViewById(R.id.checkbox).performClick();
        ((TopBarView) who.findViewById(R.id.title)).mTvRight.performClick();
        returnCopy(create, who);
        done.performClick();
        assertEquals("请设置考勤日期", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.date).performClick();
        AttendanceDateActivity days = next(create, AttendanceDateActivity.class);
        ((TopBarView) days.findViewById(R.id.title)).mTvRight.performClick();
        // Confirming the days screen with the days it opens with is enough to pass the date check.
        returnCopy(create, days);
        done.performClick();
        assertEquals("请设置打卡距离", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.spinner_distance)).setText("200");
        done.performClick();
        assertEquals("请设置考勤地点", ShadowToast.getTextOfLatestToast());
        // The company got no rule from registerCompany, and the list is still empty, so none of
        // the refused presses saved one.
        assertEquals(0, reply(post("App/Signrule/entry", "operate", "getSignRuleByCid", "uid", uid(phone))).getAsJsonArray("data").size());
    }

    /** Refreshing the rule's member picker lists a colleague added since it opened. */
    @Test
    public void memberPickerRefreshes() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "天府科技" + phone);
        addEmployee(phone, "白波");
        CreateRuleActivity create = newRule(startSignedIn(phone));
        create.findViewById(R.id.department).performClick();
        SelectDepartmentsForRuleActivity who = next(create, SelectDepartmentsForRuleActivity.class);
        waitFor(() -> findText(who.getWindow().getDecorView(), "白波") != null);
        // This colleague is added after the picker has loaded, so the colleague shows only after
        // onRefresh, called directly on the fragment tagged 部门列表.
        addEmployee(phone, "黄河");
        ((com.dallevo.wiiwork.ui.fragemnt.SelectEmployeeDepartmentFragment) who.getSupportFragmentManager().findFragmentByTag("部门列表")).onRefresh();
        waitFor(() -> findText(who.getWindow().getDecorView(), "黄河") != null);
    }

    /** A rule opened for editing ticks only its own days: a weekend rule leaves Monday to Friday unticked. */
    @Test
    public void editedRuleTicksItsOwnDays() throws Exception {
        String phone = companyWithRule(200);
        // A second rule for days "6,0" with no place; the rule list then shows it next to the
        // office rule.
        post("App/Signrule/entry", "operate", "updateSignRule", "uid", uid(phone), "title", "周末值班", "week", "6,0",
                "frequency", "1", "time1", "09:00", "time4", "18:00", "location", "[]");
        RuleListActivity rules = ruleList(phone, "周末值班");
        rowWith(rules.getWindow().getDecorView(), "周末值班").performClick();
        StringBuilder ticked = new StringBuilder();
        // workWeeks is read straight off the opened edit screen, and the aliases of the ticked
        // days are joined in list order.
        for (com.dallevo.wiiwork.mvp.modle.entity.WorkWeek day : next(rules, CreateRuleActivity.class).workWeeks) {
            ticked.append(day.getCheck() ? day.getAlias() : "");
        }
        // Only the two weekend days are ticked, Saturday before Sunday.
        assertEquals("六日", ticked.toString());
    }

    static JsonObject ruleOf(String uid) throws Exception {
        com.google.gson.JsonElement d = reply(post("App/Signrule/entry", "operate", "getSignRuleByUid", "uid", uid)).get("data");
        // Returns null when the reply has no data or a JSON null, which is what the server gives
        // for a user with no rule.
        return d == null || d.isJsonNull() ? null : d.getAsJsonObject();
    }

    /**
     * Who a rule applies to: a member named by a later rule leaves the earlier one, whose department stays; the picker
     * for a new rule leaves out who another rule names; only managers save rules; exempt members have no rule.
     */
    @Test
    public void whoTheRuleAppliesTo() throws Exception {
        String phone = companyWithRule(200), admin = uid(phone), bo = uid(addEmployee(phone, "白波"));
        // The new employee is outside 销售部 and not named in the office rule, so the employee starts
        // with no rule.
        assertEquals(null, ruleOf(bo));
        JsonObject refused = reply(post("App/Signrule/entry", "operate", "updateSignRule", "uid", bo, "title", "我的规则", "week", "1",
                "time1", "09:00", "time4", "18:00", "uids", bo));
        // A non-manager's save is refused with a code other than "200"; the reply text is the
        // failure message.
        assertTrue(refused.toString(), !"200".equals(refused.get("code").getAsString()));
        // The night rule names both people, so each of them moves to it.
        post("App/Signrule/entry", "operate", "updateSignRule", "uid", admin, "title", "夜班", "week", "1,2", "time1", "21:00",
                "time4", "23:00", "uids", admin + "," + bo, "location", "[]");
        assertEquals("夜班", ruleOf(admin).get("title").getAsString());
        assertEquals("夜班", ruleOf(bo).get("title").getAsString());
        // The office rule keeps its department but loses its named member, because the admin now
        // belongs to the night rule.
        JsonObject office = reply(post("App/Signrule/entry", "operate", "getSignRuleByCid", "uid", admin)).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("销售部", office.get("department").getAsString());
        assertEquals(0, office.getAsJsonArray("uids").size());
        // With parent "0" and an empty id, the filter lists what no rule covers yet, and here
        // nothing is left.
        JsonObject free = reply(post("App/Signrule/entry", "operate", "filterDepartmentAndUserBySignRule", "uid", admin, "parent", "0", "id", ""))
                .getAsJsonObject("data");
        assertEquals(0, free.getAsJsonArray("departments").size());
        assertEquals(0, free.getAsJsonArray("users").size());
        // Exempting the employee removes the employee's rule but leaves the admin's.
        post("App/Signrule/entry", "operate", "setNoSignPerson", "uid", admin, "uids", bo);
        assertEquals(null, ruleOf(bo));
        assertEquals("夜班", ruleOf(admin).get("title").getAsString());
    }

    /** From the rules list: 白波 is picked as exempt, and a stopped rule stays listed as stopped and applies to no one. */
    @Test
    public void exemptPeopleAndStoppedRule() throws Exception {
        String phone = companyWithRule(200), bo = addEmployee(phone, "白波");
        RuleListActivity rules = ruleList(phone, "总部考勤");
        rules.findViewById(R.id.no_sign_TextView).performClick();
        MultiselectEmployeeActivity picker = next(rules, MultiselectEmployeeActivity.class);
        android.widget.ListView people = (android.widget.ListView) picker.findViewById(R.id.recyclerView);
        waitFor(() -> people.getAdapter() != null && people.getCount() == 2); // 销售部, then 白波 (below the fold)
        // getView with a null convertView builds the second row off-screen, and its check_layout
        // click goes through the adapter's listener.
        View row = people.getAdapter().getView(1, null, people);
        assertTrue(textUnder(row, "白波") != null);
        row.findViewById(R.id.check_layout).performClick();
        snap(picker, "rule_exempt");
        ((TopBarView) picker.findViewById(R.id.title)).mTvRight.performClick();
        returnResult(rules, picker);
        String admin = uid(phone), boId = uid(bo);
        // The exemption is saved through the server, so the test polls getNoSignPerson until the
        // reply names the employee's uid.
        waitFor(() -> exempt(admin).contains("\"uid\":\"" + boId + "\""));
        rowWith(rules.getWindow().getDecorView(), "总部考勤").performClick();
        CreateRuleActivity rule = next(rules, CreateRuleActivity.class);
        // Stopping asks for confirmation in a dialog, and the rule screen finishes once the stop
        // is done.
        rule.findViewById(R.id.pause_btn).performClick();
        snap(ShadowDialog.getLatestDialog(), "rule_stop_confirm");
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(rule::isFinishing);
        returnResult(rules, rule);
        waitFor(() -> shows(rules.getWindow().getDecorView(), "已停用"));
        snap(rules, "rule_stopped");
        // A stopped rule applies to no one, so even the admin has no rule.
        assertEquals(null, ruleOf(admin));
    }

    /** In the exempt picker, 技术部 tapped before 销售部's people came shows, and keeps, 技术部's people. */
    @Test
    public void exemptPickerShowsTheLastTappedDepartment() throws Exception {
        String phone = companyWithRule(200), bo = addEmployee(phone, "白波");
        // A second department holding the employee, so the picker lists 销售部 and then 技术部.
        String tech = reply(post("App/organization/entry", "operate", "department_create", "uid", uid(phone), "name", "技术部"))
                .getAsJsonObject("data").get("id").getAsString();
        post("App/organization/entry", "operate", "user_transfer", "uid", uid(phone), "target_uid", uid(bo), "did", tech);
        RuleListActivity rules = ruleList(phone, "总部考勤");
        rules.findViewById(R.id.no_sign_TextView).performClick();
        MultiselectEmployeeActivity picker = next(rules, MultiselectEmployeeActivity.class);
        android.widget.ListView people = (android.widget.ListView) picker.findViewById(R.id.recyclerView);
        waitFor(() -> people.getAdapter() != null && people.getCount() == 2); // 销售部, 技术部
        tapTwoDepartmentsQuickly(picker, "白波");
    }

    /**
     * Wraps the checked exception in an AssertionError, so the call can sit inside a waitFor
     * lambda, which cannot throw checked exceptions.
     */
    static String exempt(String uid) {
        try {
            return post("App/Signrule/entry", "operate", "getNoSignPerson", "uid", uid);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
