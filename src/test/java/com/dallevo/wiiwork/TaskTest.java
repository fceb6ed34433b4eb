/*
 * Covers task management: creating a task through the UI, adding a sub-task and editing a task,
 * moving a task through pause, restart and finish, withdrawing a task published to a colleague,
 * and posting, liking and commenting on progress. Most tests seed one task directly on the server
 * with addTask and then reach it from the app's task list. open() waits for the single row, opens
 * its detail screen, and waits for the expected state label. Every state change closes the detail
 * screen, so tests reopen it from the list after each one. reason() fills in and confirms the
 * dialog that pausing, restarting and withdrawing ask for.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.task.CreateDailyTasksActivity;
import com.dallevo.wiiwork.ui.activity.task.NewTaskDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.PublishTaskList;
import com.dallevo.wiiwork.ui.activity.task.TaskFollowDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.TaskSearchListActivity;
import com.dallevo.wiiwork.ui.activity.task.UpdateTaskProcessingActivity;
import com.dallevo.wiiwork.ui.fragemnt.TaskProgreesFragment;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tasks. */
public class TaskTest extends OfficeHost {
    /** Apps ▸ 任务管理 ▸ publish a task I own myself; it shows among my received tasks. */
    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    public void createTaskAndBrowse() throws Exception {
        MainActivity main = startAsNewAdmin();
        openTile(main, "任务管理");
        PublishTaskList list = next(main, PublishTaskList.class);
        ((TopBarView) list.findViewById(R.id.title)).mTvRight.performClick();
        CreateDailyTasksActivity create = next(list, CreateDailyTasksActivity.class);
        TopBarView bar = (TopBarView) create.findViewById(R.id.title);
        ((TextView) create.findViewById(R.id.taskLevel)).setText("紧急任务");
        ((EditText) create.findViewById(R.id.task_title)).setText("完成系统移植");
        // Publishing without an end time is refused first, with a toast asking for one.
        bar.mTvRight.performClick();
        assertEquals("请设置任务结束时间", ShadowToast.getTextOfLatestToast());
        // The end-time picker is confirmed with its initial value.
        create.findViewById(R.id.stoptime_layout).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        create.findViewById(R.id.Personincharge_layout).performClick();
        pickFirstPerson(create, SelectEmployeeSingleActivity.class);
        ((EditText) create.findViewById(R.id.decript)).setText("全部模块");
        snap(create, "task_create");
        Thread.sleep(1100); // the publish button ignores a second tap within a second
        bar.mTvRight.performClick();
        waitFor(create::isFinishing);
        // The new task must show up in the received list, which is the list's default view.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.task_lists);
        waitFor(() -> rows(rows).size() == 1);
        snap(list, "task_list");
        assertTrue(findText(rowOf(rows, 0), "完成系统移植") != null);
        list.findViewById(R.id.search).performClick();
        snap(next(list, TaskSearchListActivity.class), "task_search");
    }

    /** The sub-task tab ▸ add a sub-task, which the tab lists; then edit the task's title without picking its owner again. */
    @Test
    @Config(qualifiers = "+w360dp-h1600dp")
    public void addSubTaskAndEditTask() throws Exception {
        MainActivity main = startAsNewAdmin();
        Employee me = UserSession.getCurrentEmployee();
        // The seeded task is owned by me, so it is listed among my tasks as in progress.
        addTask(me, me.getUid());
        openTile(main, "任务管理");
        PublishTaskList list = next(main, PublishTaskList.class);
        NewTaskDetailActivity detail = open(list, (RecyclerView) list.findViewById(R.id.task_lists), "进行中");
        ViewPager pages = (ViewPager) detail.findViewById(R.id.viewpager);
        // Page 3 is the sub-task tab. The looper is run after switching, so that the fragment's
        // view exists before it is read.
        pages.setCurrentItem(3);
        idle();
        View tab = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(3).getView();
        waitFor(() -> tab.findViewById(R.id.sonTask).isShown());
        tab.findViewById(R.id.sonTask).performClick();
        CreateDailyTasksActivity son = next(detail, CreateDailyTasksActivity.class);
        ((TextView) son.findViewById(R.id.taskLevel)).setText("普通任务");
        ((EditText) son.findViewById(R.id.task_title)).setText("移植页面");
        pickDate(son, R.id.stoptime_layout);
        son.findViewById(R.id.Personincharge_layout).performClick();
        pickFirstPerson(son, SelectEmployeeSingleActivity.class);
        ((EditText) son.findViewById(R.id.decript)).setText("已完成一半");
        bar(son).mTvRight.performClick();
        waitFor(son::isFinishing);
        // The sub-task tab must list the new sub-task without the detail screen being reopened.
        RecyclerView subTasks = (RecyclerView) tab.findViewById(R.id.mFilterContentView);
        waitFor(() -> rows(subTasks).size() == 1);
        snap(detail, "task_subtasks");

        // edit_layout opens the same form class, filled in with the task. Only the title is
        // changed, so saving has to work without the owner being picked again.
        detail.findViewById(R.id.edit_layout).performClick();
        CreateDailyTasksActivity edit = next(detail, CreateDailyTasksActivity.class);
        ((EditText) edit.findViewById(R.id.task_title)).setText("全部移植");
        bar(edit).mTvRight.performClick();
        waitFor(edit::isFinishing);
        // The detail screen must show the new title after the edit.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "全部移植") != null);
    }

    /** Pause, restart, finish my own task; a finished task offers no pause and the server refuses one. */
    @Test
    public void taskStateMachine() throws Exception {
        MainActivity main = startAsNewAdmin();
        Employee me = UserSession.getCurrentEmployee();
        addTask(me, me.getUid());
        openTile(main, "任务管理");
        PublishTaskList list = next(main, PublishTaskList.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.task_lists);
        waitFor(() -> rows(rows).size() == 1);
        NewTaskDetailActivity detail = open(list, rows, "进行中");
        // Pausing asks for a reason. The detail then closes, and the task must reopen as paused
        // ("暂停中").
        detail.findViewById(R.id.stop_layout).performClick();
        idle();
        snap(ShadowDialog.getLatestDialog(), "task_pause");
        reason("手头工作太多");
        waitFor(detail::isFinishing);
        detail = open(list, rows, "暂停中");
        detail.findViewById(R.id.restart_layout).performClick();
        reason("继续推进");
        waitFor(detail::isFinishing);
        detail = open(list, rows, "进行中");
        // Finishing only needs a plain confirmation, without a reason.
        detail.findViewById(R.id.finish_layout).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(detail::isFinishing);
        detail = open(list, rows, "已完成");
        snap(detail, "task_finished");
        // A finished task hides its pause and finish actions.
        assertTrue(!detail.findViewById(R.id.stop_layout).isShown() && !detail.findViewById(R.id.finish_layout).isShown());
        String id = rows.getAdapter() == null ? null : ((com.dallevo.wiiwork.mvp.modle.entity.Task) rows(rows).get(0)).getId();
        // Pausing the finished task directly on the server must be refused with code "400" and a
        // message naming the finished state.
        String reply = post("App/Task/entry", "operate", "pause_task", "cid", me.getCid(), "uid", me.getUid(), "tid", id, "reason", "再次暂停");
        assertTrue(reply, reply.contains("\"400\"") && reply.contains("已完成"));
    }

    /** A task published to a colleague is listed under 我发布的; its publisher may only edit or withdraw it, and withdraws it. */
    @Test
    public void withdrawPublishedTask() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = join(admin, "白波");
        MainActivity main = startSignedIn(admin);
        Employee me = UserSession.getCurrentEmployee();
        addTask(me, bo);
        openTile(main, "任务管理");
        PublishTaskList list = next(main, PublishTaskList.class);
        tapText(list, "我发布的");
        RecyclerView rows = (RecyclerView) list.getSupportFragmentManager().findFragmentByTag("我发布的").getView().findViewById(R.id.task_lists);
        NewTaskDetailActivity detail = open(list, rows, "待接收");
        snap(detail, "task_published");
        assertTrue(detail.findViewById(R.id.edit_layout).isShown() && !detail.findViewById(R.id.receive_layout).isShown()
                && !detail.findViewById(R.id.finish_layout).isShown() && !detail.findViewById(R.id.stop_layout).isShown());
        // Withdrawing asks for a reason, after which the detail screen closes.
        detail.findViewById(R.id.cancel_layout).performClick();
        reason("不做了");
        waitFor(detail::isFinishing);
        String id = ((com.dallevo.wiiwork.mvp.modle.entity.Task) rows(rows).get(0)).getId();
        String reply = post("App/Task/entry", "operate", "task_detail", "cid", me.getCid(), "uid", me.getUid(), "tid", id);
        // The server's own task detail has to report state "-3" after the withdrawal.
        assertTrue(reply, reply.contains("\"state\":\"-3\""));
    }

    /** Progress tab ▸ update ▸ a progress note; it shows on the progress tab. */
    @Test
    public void reportProgress() throws Exception {
        MainActivity main = startAsNewAdmin();
        Employee me = UserSession.getCurrentEmployee();
        addTask(me, me.getUid());
        openTile(main, "任务管理");
        PublishTaskList list = next(main, PublishTaskList.class);
        NewTaskDetailActivity detail = open(list, (RecyclerView) list.findViewById(R.id.task_lists), "进行中");
        ViewPager pages = (ViewPager) detail.findViewById(R.id.viewpager);
        // Page 2 is the progress tab. The looper is run first so that its fragment has a view.
        pages.setCurrentItem(2);
        idle();
        View tab = ((TaskProgreesFragment) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(2)).getView();
        tab.findViewById(R.id.update).performClick();
        UpdateTaskProcessingActivity update = next(detail, UpdateTaskProcessingActivity.class);
        TopBarView bar = (TopBarView) update.findViewById(R.id.title);
        // An update with no description is refused with a toast asking for one.
        bar.mTvRight.performClick();
        assertEquals("请对任务进度进行简要描述", ShadowToast.getTextOfLatestToast());
        ((EditText) update.findViewById(R.id.decript)).setText("进度过半");
        snap(update, "task_update");
        bar.mTvRight.performClick();
        waitFor(update::isFinishing);
        RecyclerView entries = (RecyclerView) tab.findViewById(R.id.mFilterContentView);
        // The saved note must appear on the progress tab.
        waitFor(() -> rows(entries).size() == 1);
        snap(detail, "task_progress");
    }

    /** Progress tab ▸ an entry ▸ like it and comment on it. */
    @Test
    public void likeAndCommentProgress() throws Exception {
        MainActivity main = startAsNewAdmin();
        Employee me = UserSession.getCurrentEmployee();
        String task = addTask(me, me.getUid());
        // The task id is read from the add_task reply, at data.id. A progress entry with no images
        // is then posted for that task.
        String tid = new com.google.gson.JsonParser().parse(task).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        post("App/Task/entry", "operate", "add_schedule", "cid", me.getCid(), "uid", me.getUid(), "tid", tid, "info", "进度过半", "images", "");
        openTile(main, "任务管理");
        PublishTaskList list = next(main, PublishTaskList.class);
        NewTaskDetailActivity detail = open(list, (RecyclerView) list.findViewById(R.id.task_lists), "进行中");
        ViewPager pages = (ViewPager) detail.findViewById(R.id.viewpager);
        pages.setCurrentItem(2);
        idle();
        View tab = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(2).getView();
        RecyclerView entries = (RecyclerView) tab.findViewById(R.id.mFilterContentView);
        waitFor(() -> rows(entries).size() == 1);
        rowOf(entries, 0).performClick();
        TaskFollowDetailActivity follow = next(detail, TaskFollowDetailActivity.class);
        // The comment has to appear in the entry's comment list.
        sendComment(follow, R.id.pinglun_content, "继续加油");
        RecyclerView comments = (RecyclerView) follow.findViewById(R.id.swipeRecyclerView);
        waitFor(() -> rows(comments).size() == 1);
        View page = follow.getWindow().getDecorView();
        // Liking the entry is confirmed by a toast saying the like succeeded.
        page.findViewById(R.id.dianzan_img).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        snap(follow, "task_follow");
    }

    /** Adds my task 系统移植 for this year, owned by the given member, through the server; returns the reply. */
    private static String addTask(Employee me, String shoulder) throws Exception {
        // Always uses the same title and description. shoulder is the uid of the member who will
        // own the task.
        return post("App/Task/entry", "operate", "add_task", "cid", me.getCid(), "uid", me.getUid(), "title", "系统移植",
                "shoulder", shoulder, "start_time", "2026.01.01", "end_time", "2026.12.31", "info", "移植全部页面", "parent", "0");
    }

    /** Opens the first task of the list and waits until it shows that state. */
    private static NewTaskDetailActivity open(PublishTaskList list, RecyclerView rows, String state) {
        // Expects exactly one task in the list, so it only suits tests that seed a single task.
        waitFor(() -> rows(rows).size() == 1);
        rowOf(rows, 0).performClick();
        NewTaskDetailActivity detail = next(list, NewTaskDetailActivity.class);
        // The state label is filled in after the detail screen loads, so it is awaited rather than
        // read once.
        waitFor(() -> state.equals(((TextView) detail.findViewById(R.id.state)).getText().toString()));
        return detail;
    }

    /** Writes a reason in the reason dialog shown last and confirms it. */
    private static void reason(String text) {
        // Runs the looper so that the reason dialog is showing before it is looked up as the
        // latest dialog.
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.reason)).setText(text);
        tapText(d.getWindow().getDecorView(), "确定");
    }
}
