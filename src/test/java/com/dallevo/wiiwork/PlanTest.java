/*
 * Covers work plans end to end under Robolectric: creating day, week, month and season plans
 * through the two-step form, commenting, breaking a plan down to people, drafts, and the plan
 * rules that shape the form. Some tests seed data with direct posts to App/Plan/entry so that the
 * list under test holds exactly one row. The private helpers open the create form through the
 * list's publish popup and find people in the picker by building each adapter row.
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
import com.dallevo.wiiwork.ui.activity.newplan.AddPlanDecomposeActivity;
import com.dallevo.wiiwork.ui.activity.newplan.CreatPlanOneActivity;
import com.dallevo.wiiwork.ui.activity.newplan.CreatPlanTwoActivity;
import com.dallevo.wiiwork.ui.activity.newplan.AddCustomPlanActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanDetailActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanListActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanManageActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDecomposeListActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDraftsActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.hyphenate.easeui.widget.EaseSwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Work plans. */
public class PlanTest extends OfficeHost {
    /** Apps ▸ 工作计划 ▸ a plan ▸ its dates as days ▸ comment on it. */
    @Test
    public void openPlanAndComment() throws Exception {
        MainActivity main = startAsNewAdmin();
        Employee me = UserSession.getCurrentEmployee();
        // Seeds one plan directly, so the list opened next should show exactly one row.
        post("App/Plan/entry", "operate", "addPlan", "cid", me.getCid(), "uid", me.getUid(), "title", "第一季度计划",
                "type", "1", "auditors", me.getUid(), "starttime", "1790000000", "endtime", "1798027200");
        openTile(main, "工作计划");
        NewPlanListActivity list = next(main, NewPlanListActivity.class);
        RecyclerView rows = ((SwipeRecyclerView) list.findViewById(R.id.mFilterContentView)).getRecyclerView();
        waitFor(() -> rows(rows).size() == 1);
        rowOf(rows, 0).performClick();
        NewPlanDetailActivity detail = next(list, NewPlanDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findText(page, "第一季度计划") != null);
        // The detail screen shows the seeded start and end times as formatted dates.
        assertNotNull(findText(page, "起止日期：2026年09月21日-2026年12月23日"));
        ((TextView) detail.findViewById(R.id.pinglun_content)).setText("计划可行");
        // Sending the comment should add one row to the detail's comment list.
        detail.findViewById(R.id.fasong).performClick();
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.swipeRecyclerView);
        waitFor(() -> rows(comments).size() == 1);
        snap(detail, "plan_detail");
    }

    /** Centre "+" ▸ plans ▸ publish ▸ day plan: title and auditor, then the goal; it shows in my plans. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h1000dp")
    public void createDayPlan() throws Exception {
        MainActivity main = startAsNewAdmin();
        main.findViewById(R.id.publish_btn).performClick();
        // The centre publish popup's more_tixing item is the route into the plan list used here.
        popup().findViewById(R.id.more_tixing).performClick();
        NewPlanListActivity list = next(main, NewPlanListActivity.class);
        CreatPlanOneActivity one = openCreate(list, R.id.day_layout);
        one.findViewById(R.id.next_layout).performClick();
        // The form checks the title before the submitter, so each toast checks one missing field
        // in that order.
        assertEquals("请先设置计划标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) one.findViewById(R.id.plantitle)).setText("发布1.0版");
        snap(one, "plan_create_one");
        one.findViewById(R.id.next_layout).performClick();
        assertEquals("请先设置提交人！", ShadowToast.getTextOfLatestToast());
        tapFooter(one, R.id.commit);
        // The first person in the single-employee picker becomes the submitter.
        pickFirstPerson(one, SelectEmployeeSingleActivity.class);
        one.findViewById(R.id.next_layout).performClick();
        CreatPlanTwoActivity two = next(one, CreatPlanTwoActivity.class);
        two.findViewById(R.id.commit_layout).performClick();
        // Step two refuses to commit without a goal description.
        waitFor(() -> shown(two, "请输入目标描述") != null);
        ((EditText) two.findViewById(R.id.et1)).setText("周五发布上线");
        snap(two, "plan_create_two");
        two.findViewById(R.id.commit_layout).performClick();
        // A successful commit closes both steps of the form.
        waitFor(() -> two.isFinishing() && one.isFinishing());
        RecyclerView rows = planRows(list);
        waitFor(() -> rows(rows).size() == 1);
        snap(list, "plan_list");
        assertEquals("发布1.0版", ((TextView) rowOf(rows, 0).findViewById(R.id.Title)).getText().toString());
        assertEquals("周五发布上线", ((TextView) rowOf(rows, 0).findViewById(R.id.content)).getText().toString());
    }

    /** A week plan broken down to Li; the plan's breakdown lists Li's part, and Li sees it as his. */
    @Test
    public void breakPlanDownToPeople() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String li = addEmployee(admin, "李雷");
        MainActivity main = startSignedIn(admin);
        openTile(main, "工作计划");
        NewPlanListActivity list = next(main, NewPlanListActivity.class);
        CreatPlanOneActivity one = openCreate(list, R.id.week_layout);
        ((EditText) one.findViewById(R.id.plantitle)).setText("参加展会");
        tapFooter(one, R.id.commit);
        pickFirstPerson(one, SelectEmployeeSingleActivity.class);
        one.findViewById(R.id.next_layout).performClick();
        CreatPlanTwoActivity two = next(one, CreatPlanTwoActivity.class);
        ((EditText) two.findViewById(R.id.et1)).setText("新增三家客户");
        two.findViewById(R.id.add_planDecompose).performClick();
        AddPlanDecomposeActivity part = next(two, AddPlanDecomposeActivity.class);
        ((TopBarView) part.findViewById(R.id.title)).mTvRight.performClick();
        // The breakdown screen refuses to save until a target person is chosen.
        waitFor(() -> shown(part, "请设置分解对象") != null);
        part.findViewById(R.id.selecet_layout).performClick();
        SelectDepartmentsEmployeesActivity people = next(part, SelectDepartmentsEmployeesActivity.class);
        tickPerson(people, "李雷");
        snap(people, "plan_pick_people");
        ((TopBarView) people.findViewById(R.id.title)).mTvRight.performClick();
        // Returns the ticked people from the picker to the breakdown screen as its result.
        returnResult(part, people);
        ((EditText) part.findViewById(R.id.remark)).setText("预订展位");
        snap(part, "plan_part");
        ((TopBarView) part.findViewById(R.id.title)).mTvRight.performClick();
        returnResult(two, part);
        // The one breakdown returned should give exactly one row in step two's breakdown list.
        assertEquals(1, rows((RecyclerView) two.findViewById(R.id.planDecompose_list)).size());
        two.findViewById(R.id.commit_layout).performClick();
        waitFor(two::isFinishing);
        RecyclerView rows = planRows(list);
        waitFor(() -> rows(rows).size() == 1);
        rowOf(rows, 0).performClick();
        NewPlanDetailActivity detail = next(list, NewPlanDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findText(page, "参加展会") != null);
        // The detail offers the breakdown entry only when the plan has one.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.decompose_layout).getVisibility());
        detail.findViewById(R.id.decompose_layout).performClick();
        PlanDecomposeListActivity breakdown = next(detail, PlanDecomposeListActivity.class);
        RecyclerView parts = (RecyclerView) breakdown.findViewById(R.id.recyclerview);
        waitFor(() -> rows(parts).size() == 1);
        snap(breakdown, "plan_breakdown");
        assertEquals("李雷", ((TextView) rowOf(parts, 0).findViewById(R.id.depPerson)).getText().toString());
        assertEquals("预订展位", ((TextView) rowOf(parts, 0).findViewById(R.id.content)).getText().toString());

        MainActivity liMain = startSignedIn(li);
        openTile(liMain, "工作计划");
        NewPlanListActivity liList = next(liMain, NewPlanListActivity.class);
        android.widget.ListView belong = ((DropdownMenu) liList.findViewById(R.id.belong_dropdown)).getListView();
        settle(); // the list's first load, else its reply may come after the filtered one and empty the list
        // Selects position 1 of the belong dropdown with no view, which switches li's list to the
        // filter that shows his part.
        belong.performItemClick(null, 1, 1);
        RecyclerView liRows = planRows(liList);
        waitFor(() -> rows(liRows).size() == 1);
        rowOf(liRows, 0).performClick();
        NewPlanDetailActivity liDetail = next(liList, NewPlanDetailActivity.class);
        TextView mine = (TextView) liDetail.findViewById(R.id.mydec);
        // mydec shows the signed-in person's own part of the plan, here the remark typed for li.
        waitFor(() -> "预订展位".equals(mine.getText().toString()));
    }

    /** A month plan saved as a draft at step one, its end date picked, can't be submitted from the box without a goal; continued, it keeps that end date and leaves the box. */
    @Test
    public void continuePlanDraft() throws Exception {
        MainActivity main = startAsNewAdmin();
        openTile(main, "工作计划");
        NewPlanListActivity list = next(main, NewPlanListActivity.class);
        CreatPlanOneActivity one = openCreate(list, R.id.month_layout);
        ((EditText) one.findViewById(R.id.plantitle)).setText("年度预算");
        tapFooter(one, R.id.commit);
        pickFirstPerson(one, SelectEmployeeSingleActivity.class);
        pickDate(one, R.id.tv_endtime_layout); // today, not the month plan's default a month on
        // The picked end date is captured so the continued draft can be compared against it.
        String end = ((TextView) one.findViewById(R.id.tv_endtime)).getText().toString();
        one.findViewById(R.id.drafts_layout).performClick();
        waitFor(one::isFinishing);
        list.findViewById(R.id.caogao_layout).performClick();
        PlanDraftsActivity drafts = next(list, PlanDraftsActivity.class);
        RecyclerView draftRows = ((SwipeRecyclerView) drafts.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        waitFor(() -> rows(draftRows).size() == 1);
        snap(drafts, "plan_drafts");
        rowOf(draftRows, 0).findViewById(R.id.submit_layout).performClick();
        tapText(drafts, "确定");
        // Submitting from the box, after 确定, fails on the empty goal, because the draft was saved
        // before step two.
        waitFor(() -> shown(drafts, "目标描述不能为空！") != null);
        rowOf(draftRows, 0).findViewById(R.id.edit_layout).performClick();
        CreatPlanOneActivity again = next(drafts, CreatPlanOneActivity.class);
        assertEquals("年度预算", ((EditText) again.findViewById(R.id.plantitle)).getText().toString());
        assertEquals(end, ((TextView) again.findViewById(R.id.tv_endtime)).getText().toString());
        again.findViewById(R.id.next_layout).performClick();
        CreatPlanTwoActivity two = next(again, CreatPlanTwoActivity.class);
        ((EditText) two.findViewById(R.id.et1)).setText("控制开支");
        two.findViewById(R.id.commit_layout).performClick();
        waitFor(() -> two.isFinishing() && again.isFinishing());
        waitFor(() -> rows(planRows(list)).size() == 1);
        // Once submitted, the plan joins the list and its draft leaves the box.
        waitFor(() -> rows(draftRows).isEmpty());
    }

    /** Turning copy-to and breakdown off in the plan rules hides them when writing a plan. */
    @Test
    public void planRulesShapeTheForm() throws Exception {
        MainActivity main = startAsNewAdmin();
        openTile(main, "工作计划");
        NewPlanListActivity list = next(main, NewPlanListActivity.class);
        CreatPlanOneActivity before = openCreate(list, R.id.season_layout);
        // Confirms the default first: the copy-to section is shown before the rules change.
        waitFor(() -> before.findViewById(R.id.copy_layout).getVisibility() == View.VISIBLE);
        // Closes the baseline form so that the later form is a new instance that reads the changed
        // rules.
        before.finish();
        list.findViewById(R.id.setlayout).performClick();
        NewPlanManageActivity rules = next(list, NewPlanManageActivity.class);
        // Waits for the switch to load as open, so the click below turns it off and does not turn
        // it on.
        waitFor(() -> ((EaseSwitchButton) rules.findViewById(R.id.copyto_switch_btn)).isSwitchOpen());
        snap(rules, "plan_rules");
        rules.findViewById(R.id.copyto_switch_btn).performClick();
        rules.findViewById(R.id.decompose_switch_btn).performClick();
        ((TopBarView) rules.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(rules::isFinishing);
        CreatPlanOneActivity one = openCreate(list, R.id.season_layout);
        // With copy-to off, the new season form hides its copy section.
        waitFor(() -> one.findViewById(R.id.copy_layout).getVisibility() == View.GONE);
        ((EditText) one.findViewById(R.id.plantitle)).setText("第三季度计划");
        tapFooter(one, R.id.commit);
        pickFirstPerson(one, SelectEmployeeSingleActivity.class);
        one.findViewById(R.id.next_layout).performClick();
        CreatPlanTwoActivity two = next(one, CreatPlanTwoActivity.class);
        // With breakdown off, step two hides the breakdown section, while custom items are still
        // offered.
        assertEquals(View.GONE, two.findViewById(R.id.decompose_layout).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.add_contact).getVisibility());
        two.findViewById(R.id.add_contact).performClick();
        AddCustomPlanActivity item = next(two, AddCustomPlanActivity.class);
        ((EditText) item.findViewById(R.id.custom_title)).setText("招聘");
        ((EditText) item.findViewById(R.id.custom_contact)).setText("招满两名销售");
        snap(item, "plan_custom_item");
        ((TopBarView) item.findViewById(R.id.title)).mTvRight.performClick();
        returnResult(two, item);
        // The custom item returned from its screen appears in step two under its title.
        waitFor(() -> shown(two, "招聘") != null);
        snap(two, "plan_create_two_custom");
    }

    /** Only managers set plan rules: a member's save is refused and the rules screen stays open. */
    @Test
    public void memberCannotSetPlanRules() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        MainActivity main = startSignedIn(addEmployee(admin, "白波"));
        openTile(main, "工作计划");
        NewPlanListActivity list = next(main, NewPlanListActivity.class);
        list.findViewById(R.id.setlayout).performClick();
        NewPlanManageActivity rules = next(list, NewPlanManageActivity.class);
        // Waits for the loaded state before toggling, so the save carries a real change.
        waitFor(() -> ((EaseSwitchButton) rules.findViewById(R.id.open_switch_btn)).isSwitchOpen());
        rules.findViewById(R.id.open_switch_btn).performClick();
        ((TopBarView) rules.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(() -> shown(rules, "您没有该操作的权限") != null);
        // The refusal leaves the rules screen open and does not finish it.
        assertTrue(!rules.isFinishing());
    }

    /** A draft deleted from the box (after confirming) is gone when the box opens again. */
    @Test
    public void deletePlanDraft() throws Exception {
        MainActivity main = startAsNewAdmin();
        Employee me = UserSession.getCurrentEmployee();
        // Seeds one draft directly so the box starts with a single known row.
        post("App/Plan/entry", "operate", "planAddDraft", "cid", me.getCid(), "uid", me.getUid(), "title", "旧的设想",
                "type", "2", "auditors_uid", me.getUid(), "isopen", "0");
        openTile(main, "工作计划");
        NewPlanListActivity list = next(main, NewPlanListActivity.class);
        list.findViewById(R.id.caogao_layout).performClick();
        PlanDraftsActivity drafts = next(list, PlanDraftsActivity.class);
        RecyclerView draftRows = ((SwipeRecyclerView) drafts.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        waitFor(() -> rows(draftRows).size() == 1);
        assertEquals("旧的设想", ((TextView) rowOf(draftRows, 0).findViewById(R.id.plantitle)).getText().toString());
        rowOf(draftRows, 0).findViewById(R.id.delete_layout).performClick();
        tapText(drafts, "确定");
        // In this flow, confirming the deletion closes the box.
        waitFor(drafts::isFinishing);
        list.findViewById(R.id.caogao_layout).performClick();
        PlanDraftsActivity after = next(list, PlanDraftsActivity.class);
        RecyclerView afterRows = ((SwipeRecyclerView) after.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        // Waits until the adapter has been filled, so the check that follows cannot pass just
        // because the reply had not arrived yet. The rows must still be empty.
        waitFor(() -> afterRows.getAdapter().getItemCount() > 0);
        assertTrue(rows(afterRows).isEmpty());
    }

    /** In the departments-and-people picker, ticks the person of that name. */
    private static void tickPerson(SelectDepartmentsEmployeesActivity picker, String name) {
        // Rows are built from the adapter instead of read from the list's children, so a person is
        // found even when the row is not laid out on screen.
        android.widget.ListView list = (android.widget.ListView) picker.findViewById(R.id.recyclerView);
        waitFor(() -> rowShowing(list, name) >= 0);
        int i = rowShowing(list, name);
        // Clicks the checkbox on a freshly built view for that position. idle() then lets the
        // resulting work run.
        list.getAdapter().getView(i, null, list).findViewById(R.id.checkbox).performClick();
        idle();
    }

    /**
     * Returns the first adapter position whose newly built view contains the name, or -1 when
     * nothing matches or no adapter is set yet. This lets waitFor poll before the adapter exists.
     */
    private static int rowShowing(android.widget.ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (findText(list.getAdapter().getView(i, null, list), name) != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * kind is the id of the popup entry for the plan period, such as day_layout or week_layout.
     * The form opened is the list's next started activity.
     */
    private static CreatPlanOneActivity openCreate(NewPlanListActivity list, int kind) {
        list.findViewById(R.id.publish_btn).performClick();
        popup().findViewById(kind).performClick();
        return next(list, CreatPlanOneActivity.class);
    }

    /**
     * The plan list's rows sit in the RecyclerView inside its SwipeRecyclerView.
     */
    private static RecyclerView planRows(NewPlanListActivity list) {
        return ((SwipeRecyclerView) list.findViewById(R.id.mFilterContentView)).getRecyclerView();
    }
}
