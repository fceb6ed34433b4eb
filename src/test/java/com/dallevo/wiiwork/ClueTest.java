/*
 * Exercises the CRM clue screens against the test server, using direct crm calls to seed data and
 * check results, and taps on the real screens for the rest. Most tests start as a fresh
 * administrator and open the clue list from the main screen. They move between screens with
 * screen(), and hand results back with returnResult where a child screen closes. The helpers at
 * the top cover the shared paths: opening the list, choosing a "+" entry, filling the new-clue
 * form, seeding clues, and finding text in a window or in any open dialog.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.clue.AddClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClaimRecordActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClaimClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueLineActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueManegenActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueSimilarListActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueTagsActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueTimeActivity;
import com.dallevo.wiiwork.ui.activity.clue.DistributionClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.EditClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.HistoryEditRecordActivity;
import com.dallevo.wiiwork.ui.activity.customer.ModifyTagNameActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectTagActivity;
import com.dallevo.wiiwork.ui.activity.customer.TagsSetActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;

/** CRM clues. */
public class ClueTest extends CrmHost {

    /**
     * Opens the clue list through its app entry on the main screen and returns the clue screen
     * started from it.
     */
    private static ClueActivity openClues(MainActivity main) {
        openApp(main, "销售线索");
        return screen(main, ClueActivity.class);
    }

    /** The "+" menu's entry with the given name (添加线索, 认领线索, 分配线索). */
    private static void addMenu(ClueActivity list, String entry) {
        // The menu item is tapped first, so the popup exists before its row is chosen.
        tapMenu(list, R.id.action_add);
        tapPopupRow(entry);
    }

    private static AddClueActivity fillNew(ClueActivity list, String name) {
        addMenu(list, "添加线索");
        AddClueActivity add = screen(list, AddClueActivity.class);
        ((EditText) add.findViewById(R.id.customerName)).setText(name);
        // Taps 完成 without waiting: each caller decides whether the form should close or the
        // similar-clue screen should open.
        tapText(add, "完成");
        return add;
    }

    /** A clue saved through the server; held by me, or in the pool when pool is true. */
    private static void clue(String name, boolean pool) throws Exception {
        // The current employee is read at call time, so this must run after sign-in.
        crm("operate", "updateClue", "clue", name, "hold_uid", pool ? "" : UserSession.getCurrentEmployee().getUid());
    }

    /**
     * Searches the whole window, so text in list rows and in headers both count.
     */
    private static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    /** Whether an open dialog (not only the latest: a loading one may follow it) shows the text. */
    private static boolean dialogShows(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Casts without checking, so the id must name a TextView on that screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A new clue is saved and shows in my clues. */
    @Test
    public void createdClueShowsInMyClues() throws Exception {
        ClueActivity list = openClues(startAsNewAdmin());
        AddClueActivity add = fillNew(list, "华信科技");
        snap(add, "crm-clue-add");
        // Waiting for the form to close first means the server accepted the clue before the list
        // is searched for it.
        waitFor(add::isFinishing);
        waitFor(() -> shows(list, "华信科技"));
        snap(list, "crm-clues");
    }

    /** A name like an existing clue's brings the similar clues (205); going on saves it anyway. */
    @Test
    public void similarNameAsksBeforeSaving() throws Exception {
        ClueActivity list = openClues(startAsNewAdmin());
        // An existing clue with the same name is what makes the server report similar clues when
        // the form is saved.
        clue("金禾贸易", false);
        AddClueActivity add = fillNew(list, "金禾贸易");
        ClueSimilarListActivity similar = screen(add, ClueSimilarListActivity.class);
        waitFor(() -> shows(similar, "金禾贸易"));
        snap(similar, "crm-clue-similar");
        tapText(similar, "继续创建");
        // The continue choice reaches the form only once the similar screen's result is handed
        // back; the form then saves and closes.
        returnResult(add, similar);
        waitFor(add::isFinishing);
    }

    /** A clue claimed from the pool shows its details; editing renames it; its histories list its two saves and the claim. */
    @Test
    public void clueOpensAndEdits() throws Exception {
        MainActivity main = startAsNewAdmin();
        clue("德信电子", true);
        // Claiming the pooled clue on the server before the list opens makes it one of my clues,
        // so the list shows it.
        crm("operate", "claimOrAssignClue", "clue_ids", id(crm("operate", "getClueList", "find_type", "my")));
        ClueActivity list = openClues(main);
        tapText(list, "德信电子");
        ClueInformationActivity info = screen(list, ClueInformationActivity.class);
        waitFor(() -> shows(info, "德信电子"));
        ((TopBarView) info.findViewById(R.id.title)).mIvRight.performClick();
        latestPopup().findViewById(R.id.edit).performClick();
        EditClueActivity edit = screen(info, EditClueActivity.class);
        ((EditText) edit.findViewById(R.id.customerName)).setText("德信电子集团");
        snap(edit, "crm-clue-edit");
        tapText(edit, "完成");
        waitFor(edit::isFinishing);
        // The edit screen's result goes back to the details screen, which must then show the new
        // name.
        returnResult(info, edit);
        waitFor(() -> shows(info, "德信电子集团"));
        snap(info, "crm-clue-info");
        ((TopBarView) info.findViewById(R.id.title)).mIvRight.performClick();
        latestPopup().findViewById(R.id.edit_record).performClick();
        HistoryEditRecordActivity edits = screen(info, HistoryEditRecordActivity.class);
        // Two edit records: one from the seeding save and one from the rename above.
        waitFor(() -> edits.editRecords.size() == 2);
        snap(edits, "crm-clue-edits");
        ((TopBarView) info.findViewById(R.id.title)).mIvRight.performClick();
        latestPopup().findViewById(R.id.claim_record).performClick();
        ClaimRecordActivity claims = screen(info, ClaimRecordActivity.class);
        // One claim record, from the server claim made during setup.
        waitFor(() -> claims.records.size() == 1);
        snap(claims, "crm-clue-claims");
    }

    /** Voiding asks for a reason; an empty one keeps the clue, a reason voids it and closes the screen. */
    @Test
    public void voidingNeedsAReason() throws Exception {
        MainActivity main = startAsNewAdmin();
        clue("远东物流", false);
        ClueActivity list = openClues(main);
        tapText(list, "远东物流");
        ClueInformationActivity info = screen(list, ClueInformationActivity.class);
        waitFor(() -> shows(info, "远东物流"));
        ((TopBarView) info.findViewById(R.id.title)).mIvRight.performClick();
        latestPopup().findViewById(R.id.to_void).performClick();
        // The first 确定 comes while the reason box is still empty, so the screen must stay open.
        tapText(info, "确定");
        assertFalse(info.isFinishing());
        // The reason box belongs to the latest dialog, not the activity, so it is looked up there.
        EditText reason = (EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.content);
        reason.setText("重复线索");
        tapText(info, "确定");
        waitFor(info::isFinishing);
        // The clue turning up in the server list with state -1 confirms that the server voided it.
        assertTrue(crm("operate", "getClueList", "find_type", "my", "state", "-1").contains("远东物流"));
    }

    /** A pool clue is claimed from the claim screen, is mine and shows in the clue log. */
    @Test
    public void claimFromPool() throws Exception {
        MainActivity main = startAsNewAdmin();
        clue("富通商贸", true);
        ClueActivity list = openClues(main);
        addMenu(list, "认领线索");
        ClaimClueActivity claim = screen(list, ClaimClueActivity.class);
        waitFor(() -> shows(claim, "富通商贸"));
        // settle lets the list finish before its row is tapped.
        settle();
        tapText(claim, "富通商贸");
        // Tapping a row selects it, and the counter line confirms that one clue is picked.
        assertNotNull(shown(claim, "已选择1条线索"));
        snap(claim, "crm-clue-claim");
        claim.findViewById(R.id.next).performClick();
        waitFor(() -> dialogShows("你已成功认领1条线索!"));
        // The server list queried with type 2 must now hold the claimed clue.
        assertTrue(crm("operate", "getClueList", "find_type", "my", "type", "2").contains("富通商贸"));
        ClueActivity again = openClues(main);
        again.findViewById(R.id.clueLog).performClick();
        // The log names the current employee as the claimer.
        waitFor(() -> shows(again, "认领人：" + UserSession.getCurrentEmployee().getName()));
        snap(again, "crm-clue-log");
    }

    /** A pool of three pages loads page after page on the claim screen. */
    @Test
    public void claimListLoadsEveryPage() throws Exception {
        MainActivity main = startAsNewAdmin();
        // Twenty-five pool clues: the claim list reaches all of them only if the screen keeps
        // requesting later pages.
        for (int i = 0; i < 25; i++) {
            crm("operate", "updateClue", "clue", "池线索" + i, "hold_uid", "", "force", "1");
        }
        ClueActivity list = openClues(main);
        addMenu(list, "认领线索");
        ClaimClueActivity claim = screen(list, ClaimClueActivity.class);
        waitFor(() -> claim.clues.size() == 25);
    }

    /** The holding limit set in clue management caps what the claim screen lets me pick. */
    @Test
    public void holdingLimitCapsClaims() throws Exception {
        MainActivity main = startAsNewAdmin();
        clue("金港建材", true);
        clue("海天酒店", true);
        ClueActivity list = openClues(main);
        tapMenu(list, R.id.action_manager);
        ClueManegenActivity manage = screen(list, ClueManegenActivity.class);
        // The limit reads 0 once the rule has loaded and before any limit is set.
        waitFor(() -> "0".equals(text(manage, R.id.clue_max)));
        snap(manage, "crm-clue-manage");
        manage.findViewById(R.id.layout_clue_max).performClick();
        ClueLineActivity line = screen(manage, ClueLineActivity.class);
        snap(line, "crm-clue-limit");
        ((EditText) line.findViewById(R.id.strip)).setText("0");
        tapText(line, "保存");
        // 0 counts as no limit and is refused with a toast, and the screen stays open.
        assertEquals("请填写线索认领上限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) line.findViewById(R.id.strip)).setText("1");
        tapText(line, "保存");
        waitFor(line::isFinishing);
        returnResult(manage, line);
        // With the result handed back, the management screen shows the saved limit of 1.
        assertTrue("1".equals(text(manage, R.id.clue_max)));

        addMenu(list, "认领线索");
        ClaimClueActivity claim = screen(list, ClaimClueActivity.class);
        // A limit of 1 with nothing held leaves one clue to pick.
        waitFor(() -> shows(claim, "当前还可以选择1条线索"));
        tapText(claim, "金港建材");
        tapText(claim, "海天酒店");
        // The second tap is refused: with the limit at 1 and one clue already picked, none is
        // left, so the counter stays at one.
        assertNotNull(shown(claim, "已选择1条线索"));
    }

    /** The action term may not be shorter than the reminder days; a longer one is saved and shown. */
    @Test
    public void actionTermNotBelowReminder() throws Exception {
        MainActivity main = startAsNewAdmin();
        // A reminder of 3 days set on the server is the floor that the action term is checked
        // against.
        crm("operate", "createClueRule", "clue_exp_reminder", "3");
        ClueActivity list = openClues(main);
        tapMenu(list, R.id.action_manager);
        ClueManegenActivity manage = screen(list, ClueManegenActivity.class);
        waitFor(() -> "提前3天".equals(text(manage, R.id.expire)));
        manage.findViewById(R.id.layout_overdue).performClick();
        ClueTimeActivity term = screen(manage, ClueTimeActivity.class);
        snap(term, "crm-clue-term");
        ((EditText) term.findViewById(R.id.strip)).setText("2");
        tapText(term, "保存");
        // 2 is below the reminder of 3, so saving is refused with a toast that names the 3.
        assertEquals("动作时间必须大于等于提醒时间3", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) term.findViewById(R.id.strip)).setText("5");
        tapText(term, "保存");
        // 5 is at least 3, so the screen saves and closes.
        waitFor(term::isFinishing);
        returnResult(manage, term);
        assertEquals("5", text(manage, R.id.overdue));
        // The server rule stores the term under clue_act_due, as the string "5".
        assertTrue(crm("operate", "getClueRule").contains("\"clue_act_due\":\"5\""));
        manage.findViewById(R.id.layout_expire).performClick();
        snap(screen(manage, com.dallevo.wiiwork.ui.activity.clue.ClueReminderActivity.class), "crm-clue-reminder");
    }

    /** Clues of the pool are assigned to a colleague picked first. */
    @Test
    public void assignToColleague() throws Exception {
        // Assigning needs a second employee in the company, so this test registers its own company
        // and adds one instead of using startAsNewAdmin.
        String admin = newPhone();
        registerCompany(admin, "公司" + admin);
        addEmployee(admin, "刘波");
        MainActivity main = startSignedIn(admin);
        clue("印象家居", true);
        ClueActivity list = openClues(main);
        addMenu(list, "分配线索");
        SelectEmployeeSingleActivity picker = screen(list, SelectEmployeeSingleActivity.class);
        // Picking the colleague in the single-choice picker leads on to the assignment screen for
        // that colleague.
        tapRow((android.widget.ListView) picker.findViewById(R.id.recyclerView), "刘波");
        DistributionClueActivity assign = screen(picker, DistributionClueActivity.class);
        assertNotNull(shown(assign, "分配给：刘波"));
        waitFor(() -> shows(assign, "印象家居"));
        settle();
        tapText(assign, "印象家居");
        snap(assign, "crm-clue-assign");
        assign.findViewById(R.id.next).performClick();
        waitFor(() -> dialogShows("你已成功将1条线索分配给刘波"));
        // The server list with type 3 must show the clue with the colleague as hold_name.
        assertTrue(crm("operate", "getClueList", "find_type", "my", "type", "3").contains("\"hold_name\":\"刘波\""));
    }

    /** The data tab counts the clues of the period. */
    @Test
    public void analysisCountsClues() throws Exception {
        MainActivity main = startAsNewAdmin();
        clue("嘉禾食品", false);
        clue("凯乐文具", true);
        ClueActivity list = openClues(main);
        // seeCustom switches the list to the pool, where the pooled clue shows.
        list.findViewById(R.id.seeCustom).performClick();
        waitFor(() -> shows(list, "凯乐文具"));
        snap(list, "crm-clue-pool");
        list.findViewById(R.id.dataAnalysis).performClick();
        // The total view may not exist until the data tab is laid out, hence the null check; 2
        // counts the held clue and the pooled one.
        waitFor(() -> list.findViewById(R.id.total) != null && "2".equals(text(list, R.id.total)));
        snap(list, "crm-clue-analysis");
        list.findViewById(R.id.all_btn).performClick();
        Activity ranks = screen(list, com.dallevo.wiiwork.ui.activity.clue.CuleRanksActivity.class);
        settle();
        snap(ranks, "crm-clue-ranks");
    }

    /** A clue tag added in clue management, given an option, is offered on the new-clue form. */
    @Test
    public void clueTagOfferedOnNewClue() throws Exception {
        ClueActivity list = openClues(startAsNewAdmin());
        tapMenu(list, R.id.action_manager);
        ClueManegenActivity manage = screen(list, ClueManegenActivity.class);
        manage.findViewById(R.id.label_set).performClick();
        ClueTagsActivity tags = screen(manage, ClueTagsActivity.class);
        settle();
        tags.findViewById(R.id.create).performClick();
        ModifyTagNameActivity name = screen(tags, ModifyTagNameActivity.class);
        ((EditText) name.findViewById(R.id.edit)).setText("线索来源");
        tapText(name, "完成");
        waitFor(name::isFinishing);
        waitFor(() -> shows(tags, "线索来源"));
        settle();
        // A new tag has no options, so its row shows (0); tapping that count opens the option
        // editor.
        tapText(tags, "(0)");
        TagsSetActivity set = screen(tags, TagsSetActivity.class);
        set.findViewById(R.id.add_unit).performClick();
        settle();
        ((EditText) set.findViewById(R.id.artist_albums_textview)).setText("展会");
        snap(set, "crm-clue-tag-set");
        tapText(set, "完成");
        waitFor(set::isFinishing);
        // After one option is saved, the count on the tag's row reads (1).
        waitFor(() -> shows(tags, "(1)"));
        snap(tags, "crm-clue-tags");
        addMenu(list, "添加线索");
        AddClueActivity add = screen(list, AddClueActivity.class);
        waitFor(() -> shows(add, "线索来源"));
        ((android.view.ViewGroup) add.findViewById(R.id.custom_tag_view)).getChildAt(0).findViewById(R.id.text).performClick();
        SelectTagActivity select = screen(add, SelectTagActivity.class);
        snap(select, "crm-clue-tag-pick");
        tapText(select, "展会");
        // The picked option shows on the form only after the picker's result is handed back.
        returnResult(add, select);
        assertNotNull(shown(add, "展会"));
    }
}
