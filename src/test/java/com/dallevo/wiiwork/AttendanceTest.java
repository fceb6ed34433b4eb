package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevo.wiiwork.geo.Point2;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.attendance.NewAttendanceRankingActivity;
import com.dallevo.wiiwork.ui.activity.attendance.*;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.ui.adapter.ModuleSectionAdapter;
import com.dallevo.wiiwork.widget.TopBarView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.dallevo.wiiwork.util.CoordinateUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.baidu.location.LocationClient;

/** Attendance (J31-J40). */
public class AttendanceTest extends AppHost {
    static final String OFFICE = "30.67,104.06";

    @After
    public void resetClockAndPlace() {
        server.setClock(System::currentTimeMillis);
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Fixes the server's clock at the time of today (the app's day). */
    static void clock(String time) throws Exception {
        long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(TODAY + " " + time).getTime();
        server.setClock(() -> t);
    }

    /** The "lng,lat" the app sends for a device position "lat,lng". */
    static String sent(String position) {
        String[] p = position.split(",");
        Point2 c = CoordinateUtils.convertCoordinate(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
        return c.getY() + "," + c.getX();
    }

    static JsonObject reply(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static String uid(String phone) throws Exception {
        return reply(post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456")).get("id").getAsString();
    }

    /**
     * A new company whose admin, in department "Sales", has a 09:00-18:00 rule on every day at the office
     * (the app asks for its rule by department); answers the admin's phone.
     */
    static String companyWithRule(int deviation) throws Exception {
        String phone = newPhone();
        registerCompany(phone, "Company " + phone);
        String uid = uid(phone);
        String did = reply(post("App/organization/entry", "operate", "department_create", "uid", uid, "name", "Sales"))
                .getAsJsonObject("data").get("id").getAsString();
        post("App/organization/entry", "operate", "user_transfer", "uid", uid, "target_uid", uid, "did", did);
        post("App/Signrule/entry", "operate", "updateSignRule", "uid", uid, "title", "Office", "week", "0,1,2,3,4,5,6",
                "frequency", "1", "time1", "09:00", "time4", "18:00", "deviation", String.valueOf(deviation),
                "location", "[{\"address\":\"Office\",\"coordinate\":\"" + sent(OFFICE) + "\"}]", "dids", did);
        return phone;
    }

    /** Drops what the screen started so far (permission requests and the like). */
    static void drain(android.app.Activity a) {
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /** Opens a tile of the Apps tab's grid by its name, as a tap on it. */
    static void openTile(MainActivity main, String name) {
        main.findViewById(R.id.btn_setting).performClick();
        waitFor(() -> grid(main.getWindow().getDecorView()) != null);
        RecyclerView grid = grid(main.getWindow().getDecorView());
        ModuleSectionAdapter adapter = (ModuleSectionAdapter) grid.getAdapter();
        int i = 0;
        while (adapter.getData().get(i).isHeader || !name.equals(adapter.getData().get(i).t.getName())) {
            i++;
        }
        int at = i + adapter.getHeaderLayoutCount();
        grid.scrollToPosition(at);
        waitFor(() -> grid.findViewHolderForAdapterPosition(at) != null);
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    static RecyclerView grid(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ModuleSectionAdapter) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = grid(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static WorkAttendanceActivity openAttendance(MainActivity main) {
        openTile(main, "工作考勤");
        return next(main, WorkAttendanceActivity.class);
    }

    @Test
    public void survey() throws Exception {
        clock("09:10:00");
        String phone = companyWithRule(200);
        MainActivity main = startSignedIn(phone);
        WorkAttendanceActivity work = openAttendance(main);
        snap(work, "s_work");
        Class<?>[] targets = {AttendanceRecordActivity.class, LeaveManagementActivity.class, CardReissueRecordActivity.class,
                NewAttendanceRankingActivity.class, FieldPunchActivity.class};
        int[] ids = {R.id.Record_layout, R.id.my_leave_clock, R.id.buka_layout, R.id.ranking_layout, R.id.waiqin_layout};
        for (int k = 0; k < ids.length; k++) {
            drain(work);
            work.findViewById(ids[k]).performClick();
            try {
                android.app.Activity a = next(work, (Class<android.app.Activity>) targets[k]);
                waitFor(() -> true);
                for (int n = 0; n < 20; n++) waitFor(() -> true);
                snap(a, "s_" + targets[k].getSimpleName());
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
        drain(work);
        work.findViewById(R.id.qingjia_layout).performClick();
        try {
            snap(next(work, ApplyTemplateActivity.class), "s_leave");
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        drain(work);
        ((TopBarView) work.findViewById(R.id.title)).mTvRight.performClick();
        try {
            snap(next(work, AttendanceManagementActivity.class), "s_manage");
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }

    static PunchClockActivity openPunchClock(MainActivity main) {
        main.findViewById(R.id.publish_btn).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.more_window_collect).performClick();
        return next(main, PunchClockActivity.class);
    }

    /** J31: punch at the office at 09:10: slot 1 late, then ranking. */
    @Test
    public void punchAtTheOffice() throws Exception {
        clock("09:10:00");
        String phone = companyWithRule(200);
        MainActivity main = startSignedIn(phone);
        PunchClockActivity punch = openPunchClock(main);
        TextView distance = (TextView) punch.findViewById(R.id.distance);
        waitFor(() -> distance.getText().toString().startsWith("已进入打卡范围"));
        snap(punch, "punch");
        drain(punch);
        punch.findViewById(R.id.daka_layout).performClick();
        NewAttendanceRankingActivity ranking = next(punch, NewAttendanceRankingActivity.class);
        snap(ranking, "punch_ranking");
        JsonObject p = reply(post("App/ClockCard/entry", "operate", "sign_record", "uid", uid(phone), "month", TODAY.substring(0, 7)))
                .getAsJsonObject("data").getAsJsonObject(TODAY).getAsJsonArray("datas").get(0).getAsJsonObject();
        assertEquals("1", p.get("clocktype").getAsString());
        assertEquals("-2", p.get("state").getAsString());
        assertEquals(600, p.get("latetime").getAsInt());
    }
}
