/*
 * Drives the work-report screens through the UI: writing a daily report, reading and commenting on
 * a colleague's report, deleting one's own, continuing a draft, changing the report rules, and
 * checking a weekly form's default period. Each test starts from a freshly signed-in admin, or
 * from a company registered on the server with reports posted to it directly. From the main screen
 * it goes to ReportListNewActivity, and from there into CreatReportActivity,
 * ReportCommentActivity, ReportDraftsActivity or ReportManagementActivity. The helper openCreate
 * always opens the form from the list's publish popup, so a finished form returns to that list.
 * The helper listOf reaches the RecyclerView inside whatever list view the screen uses.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.report.CreatReportActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportCommentActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportDraftsActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportListNewActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportManagementActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.hyphenate.easeui.widget.EaseSwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Work reports. */
public class ReportTest extends OfficeHost {
    /** Centre "+" ▸ reports ▸ publish ▸ daily report to myself; it shows in the list. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h1000dp")
    public void writeDailyReport() throws Exception {
        MainActivity main = startAsNewAdmin();
        // The centre publish button opens a popup, and its more_window_external item leads to the
        // report list rather than straight to a form.
        main.findViewById(R.id.publish_btn).performClick();
        popup().findViewById(R.id.more_window_external).performClick();
        ReportListNewActivity list = next(main, ReportListNewActivity.class);
        CreatReportActivity create = openCreate(list, R.id.day_layout);
        // The first submit has no recipient and no content, and the toast asserted below asks for
        // a recipient; so the recipient is checked before the content.
        create.findViewById(R.id.commit_report).performClick();
        assertEquals("请选择向谁汇报！", ShadowToast.getTextOfLatestToast());
        // The submitPerson footer opens the single-employee picker, and the first person listed
        // becomes the recipient.
        tapFooter(create, R.id.submitPerson);
        pickFirstPerson(create, SelectEmployeeSingleActivity.class);
        // With a recipient set, the same empty form now fails on its missing content instead.
        create.findViewById(R.id.commit_report).performClick();
        assertEquals("请输入汇报内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.custom_contact)).setText("已完成系统移植");
        snap(create, "report_create");
        // With recipient and content both set, the commit goes through and the form closes itself.
        create.findViewById(R.id.commit_report).performClick();
        waitFor(create::isFinishing);
        // The list behind the form must show the new report without being reopened, so its rows
        // are awaited rather than read once.
        RecyclerView rows = listOf(list, R.id.mFilterContentView);
        waitFor(() -> rows(rows).size() > 0);
        snap(list, "report_list");
        // Row 0 is the only report, and a daily report's title carries the "(工作日志)" suffix.
        String title = ((TextView) rowOf(rows, 0).findViewById(R.id.reportTitle)).getText().toString();
        assertTrue(title, title.endsWith("(工作日志)"));
    }

    /** Apps ▸ 工作汇报 ▸ Li's weekly report to me: its dates as days, read (the list says so) and commented on; then my own deleted. */
    @Test
    public void readCommentAndDeleteReport() throws Exception {
        // Li joins the new company as a second member, and his uid becomes the author of the
        // report that is sent to me.
        String phone = newPhone();
        registerCompany(phone, "远景科技" + phone);
        String li = join(phone, "李雷");
        MainActivity main = startSignedIn(phone);
        Employee me = UserSession.getCurrentEmployee();
        // Li's report is posted with type "2", the weekly kind per the test's description, and
        // with explicit starttime and endtime values in epoch seconds, which the detail screen
        // must render as whole days.
        post("App/Report/entry", "operate", "addReport", "cid", me.getCid(), "uid", li, "title", "李雷的周报",
                "type", "2", "reportto", me.getUid(), "starttime", "1767614400", "endtime", "1767960000",
                "custom", "[{\"title\":\"汇报内容\",\"content\":\"本周已完成大部分工作\"}]");
        // My own report carries no period. It ends up in row 0, which this test later deletes.
        post("App/Report/entry", "operate", "addReport", "cid", me.getCid(), "uid", me.getUid(), "title", "第一周周报",
                "type", "2", "reportto", me.getUid(), "custom", "[{\"title\":\"汇报内容\",\"content\":\"本周工作全部完成\"}]");
        openTile(main, "工作汇报");
        ReportListNewActivity list = next(main, ReportListNewActivity.class);
        RecyclerView rows = listOf(list, R.id.mFilterContentView);
        // Both posted reports must be listed. Row 1 is Li's report, which starts out as unread
        // ("待查阅").
        waitFor(() -> rows(rows).size() == 2);
        assertEquals("待查阅", ((TextView) rowOf(rows, 1).findViewById(R.id.lookstate)).getText().toString());
        rowOf(rows, 1).performClick();
        ReportCommentActivity detail = next(list, ReportCommentActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findText(page, "李雷的周报") != null);
        // The epoch-second period has to appear as a day-precision range in exactly this format.
        assertNotNull(findText(page, "起止日期：2026年01月05日-2026年01月09日"));
        // Sending a comment has to raise the detail page's comment counter to one.
        sendComment(detail, R.id.pinglun_content, "做得不错");
        waitFor(() -> findText(page, "评论(1)") != null);
        snap(detail, "report_detail");
        detail.finish();
        // Once the detail closes, Li's row must switch to "已查看" (viewed) without the list being
        // reopened.
        waitFor(() -> "已查看".equals(((TextView) rowOf(rows, 1).findViewById(R.id.lookstate)).getText().toString()));
        snap(list, "report_read");
        // Row 0 is my own report. Its top-bar right action deletes it once the confirm dialog is
        // accepted.
        rowOf(rows, 0).performClick();
        ReportCommentActivity mine = next(list, ReportCommentActivity.class);
        waitFor(() -> findText(mine.getWindow().getDecorView(), "第一周周报") != null);
        ((TopBarView) mine.findViewById(R.id.title)).mTvRight.performClick();
        confirm();
        waitFor(mine::isFinishing);
        // After the deletion only Li's report is left in the list.
        waitFor(() -> rows(rows).size() == 1);
    }

    /** A saved daily draft, continued from the drafts box and submitted, leaves the box. */
    @Test
    public void continueDraft() throws Exception {
        MainActivity main = startAsNewAdmin();
        openTile(main, "工作汇报");
        ReportListNewActivity list = next(main, ReportListNewActivity.class);
        // The month_layout entry of the publish popup opens the form for that report kind.
        CreatReportActivity create = openCreate(list, R.id.month_layout);
        tapFooter(create, R.id.submitPerson);
        pickFirstPerson(create, SelectEmployeeSingleActivity.class);
        ((EditText) create.findViewById(R.id.custom_contact)).setText("已完成一半");
        // save_report keeps the form as a draft instead of submitting it, and then closes the
        // form.
        create.findViewById(R.id.save_report).performClick();
        waitFor(create::isFinishing);
        // caogao_layout opens the drafts box, where the saved draft must be the only row.
        list.findViewById(R.id.caogao_layout).performClick();
        ReportDraftsActivity drafts = next(list, ReportDraftsActivity.class);
        RecyclerView draftRows = listOf(drafts, R.id.swipeRecyclerView);
        waitFor(() -> rows(draftRows).size() == 1);
        snap(drafts, "report_drafts");
        // The row's edit_layout opens a new CreatReportActivity that is filled in from the draft,
        // and the assertion checks its text.
        rowOf(draftRows, 0).findViewById(R.id.edit_layout).performClick();
        CreatReportActivity again = next(drafts, CreatReportActivity.class);
        assertEquals("已完成一半", ((EditText) again.findViewById(R.id.custom_contact)).getText().toString());
        ((EditText) again.findViewById(R.id.custom_contact)).setText("已全部完成");
        // Submitting a continued draft closes both the form and the drafts box, and adds one
        // report to the list.
        again.findViewById(R.id.commit_report).performClick();
        waitFor(() -> again.isFinishing() && drafts.isFinishing());
        waitFor(() -> rows(listOf(list, R.id.mFilterContentView)).size() == 1);
        list.findViewById(R.id.caogao_layout).performClick();
        ReportDraftsActivity after = next(list, ReportDraftsActivity.class);
        // Waiting for the adapter to hold items, rather than for rows, lets the fresh drafts box
        // finish loading before the emptiness check. Otherwise an empty row list could pass before
        // anything has loaded.
        waitFor(() -> listOf(after, R.id.swipeRecyclerView).getAdapter().getItemCount() > 0);
        assertTrue(rows(listOf(after, R.id.swipeRecyclerView)).isEmpty());
    }

    /** Turning "public" off in the report rules hides the public switch when writing. */
    @Test
    public void reportRulesShapeTheForm() throws Exception {
        MainActivity main = startAsNewAdmin();
        openTile(main, "工作汇报");
        ReportListNewActivity list = next(main, ReportListNewActivity.class);
        CreatReportActivity before = openCreate(list, R.id.week_layout);
        // With the default rules, the weekly form shows the public option (open_layout).
        waitFor(() -> before.findViewById(R.id.open_layout).getVisibility() == View.VISIBLE);
        before.finish();
        // setlayout opens the rules screen. Its public switch must first show the server's state,
        // which is on.
        list.findViewById(R.id.setlayout).performClick();
        ReportManagementActivity rules = next(list, ReportManagementActivity.class);
        waitFor(() -> ((EaseSwitchButton) rules.findViewById(R.id.open_switch_btn)).isSwitchOpen());
        snap(rules, "report_rules");
        // Toggling the switch and saving with the top-bar action closes the rules screen.
        rules.findViewById(R.id.open_switch_btn).performClick();
        ((TopBarView) rules.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(rules::isFinishing);
        // A form opened after the change must hide open_layout entirely (GONE, not just
        // invisible).
        CreatReportActivity create = openCreate(list, R.id.week_layout);
        waitFor(() -> create.findViewById(R.id.open_layout).getVisibility() == View.GONE);
    }

    /** A new weekly report's default period ends after the day it starts. */
    @Test
    public void weeklyReportPeriodRunsForward() throws Exception {
        MainActivity main = startAsNewAdmin();
        openTile(main, "工作汇报");
        CreatReportActivity create = openCreate(next(main, ReportListNewActivity.class), R.id.week_layout);
        // The two dates are compared as text. This holds only while the displayed format is
        // fixed-width and year-first, so that string order matches date order.
        String start = ((TextView) create.findViewById(R.id.tv_starttime)).getText().toString();
        String end = ((TextView) create.findViewById(R.id.tv_endtime)).getText().toString();
        assertTrue(start + "-" + end, end.compareTo(start) > 0);
    }

    /**
     * kind is the id of a popup item (day_layout, week_layout or month_layout) and picks which
     * report form opens.
     */
    private static CreatReportActivity openCreate(ReportListNewActivity list, int kind) {
        list.findViewById(R.id.publish_btn).performClick();
        popup().findViewById(kind).performClick();
        return next(list, CreatReportActivity.class);
    }

    /**
     * A SwipeRecyclerView wraps the real RecyclerView, so it is unwrapped. Any other view is cast
     * directly, which throws if the id names something other than a RecyclerView.
     */
    private static RecyclerView listOf(android.app.Activity screen, int id) {
        View v = screen.findViewById(id);
        return v instanceof SwipeRecyclerView ? ((SwipeRecyclerView) v).getRecyclerView() : (RecyclerView) v;
    }
}
