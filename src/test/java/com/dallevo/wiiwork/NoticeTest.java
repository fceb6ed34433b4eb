/*
 * Robolectric tests of the notice screens, each starting from a newly registered company whose
 * admin comes from newPhone. Setup and server-side checks go straight to the server through post,
 * naming an operate and passing uid values read with loginField. The behaviour under test is
 * driven through the activities: openPublish walks from the main screen to the publish form, and
 * next returns the activity that each tap opened. waitFor guards every check that depends on a
 * server round trip or a list reload.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NoticeDetailActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NotificationActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.PublishNoticeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentsEmployeesActivity;
import com.dallevo.wiiwork.widget.custom.FileEditText;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Notices. */
@Config(qualifiers = "+w360dp-h2000dp")
public class NoticeTest extends OfficeHost {
    /** The admin publishes a notice to everyone; colleagues receive it. */
    @Test
    public void publishNoticeToAll() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波");
        PublishNoticeActivity publish = openPublish(startSignedIn(admin));
        ((EditText) publish.findViewById(R.id.notice_title)).setText("放假通知");
        ((FileEditText) publish.findViewById(R.id.fileedittext)).content.setText("周五放假");
        snap(publish, "notice_publish");
        // Switching IS_ALL on addresses the notice to everyone, so 白波 receives it without being
        // picked in the recipient list.
        publish.findViewById(R.id.IS_ALL_switch_btn).performClick();
        tapText(publish, "发送");
        // The server is queried only once the publish screen has finished, so the list request
        // cannot run ahead of the send.
        waitFor(publish::isFinishing);
        // The list is fetched with 白波's own uid, so the title shows up in the reply only if the
        // notice reached a recipient other than its publisher.
        String received = post("App/Notice/entry", "operate", "list_notice", "uid", loginField(bo, "id"));
        assertTrue(received, received.contains("放假通知"));
    }

    /** In the recipient picker, 技术部 clicked before 销售部's people came shows, and keeps, 技术部's people. */
    @Test
    public void recipientPickerShowsTheLastClickedDepartment() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String uid = loginField(admin, "id"), li = join(admin, "李雷");
        post("App/organization/entry", "operate", "department_create", "uid", uid, "name", "销售部");
        // 销售部 is created first and 技术部 second, and only 技术部's id is kept, from data.id in the
        // reply.
        String tech = new com.google.gson.JsonParser().parse(post("App/organization/entry", "operate", "department_create", "uid", uid,
                "name", "技术部")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        // Moving 李雷 into 技术部 gives the two departments different members, so the list that stays
        // on screen shows which click won.
        post("App/organization/entry", "operate", "user_transfer", "uid", uid, "target_uid", li, "did", tech);
        PublishNoticeActivity publish = openPublish(startSignedIn(admin));
        publish.findViewById(R.id.recipient_layout).performClick();
        SelectDepartmentsEmployeesActivity picker = next(publish, SelectDepartmentsEmployeesActivity.class);
        ListView people = (ListView) picker.findViewById(R.id.recyclerView);
        // The picker's list must have an adapter and at least two rows before the departments are
        // tapped, otherwise the taps would land on an empty list.
        waitFor(() -> people.getAdapter() != null && people.getCount() >= 2);
        // 李雷 is passed as the person expected to remain listed.
        tapTwoDepartmentsQuickly(picker, "李雷");
    }

    /** Apps ▸ 通知公告 ▸ 添加. */
    static PublishNoticeActivity openPublish(MainActivity main) {
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "通知公告");
        NotificationActivity notices = next(main, NotificationActivity.class);
        tapText(notices, "添加");
        return next(notices, PublishNoticeActivity.class);
    }

    /** A colleague opens the notice from the list, reads it and comments on it. */
    @Test
    public void readAndCommentNotice() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波");
        // The notice is created over the API with isall set to 1, so this test exercises only the
        // reading and commenting screens. Its id, read from data.id, is used at the end to fetch
        // the comments.
        String id = new com.google.gson.JsonParser().parse(post("App/Notice/entry", "operate", "add_notice", "uid", loginField(admin, "id"),
                "title", "放假通知", "content", "周五放假", "isall", "1")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        MainActivity main = startSignedIn(bo);
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "通知公告");
        NotificationActivity notices = next(main, NotificationActivity.class);
        waitFor(() -> shown(notices, "放假通知") != null);
        snap(notices, "notice_list");
        tapText(notices, "放假通知");
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        // The detail screen loads its body asynchronously; the comment is sent only once the body
        // text is present.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "周五放假") != null);
        sendComment(detail, R.id.pinglun_content, "收到");
        // An emptied comment field is taken as the sign that the send finished, before the comment
        // list is checked.
        waitFor(() -> ((android.widget.TextView) detail.findViewById(R.id.pinglun_content)).length() == 0);
        assertTrue(findText(detail.findViewById(R.id.swipeRecyclerView), "收到") != null);
        snap(detail, "notice_detail");
        // The comments are read back under tablename wii_notice with the notice's id as rid. The
        // reply must also carry the commenter's name 白波, not just the text.
        String comments = post("App/Comment/entry", "operate", "getCommentList", "uid", loginField(admin, "id"), "tablename", "wii_notice", "rid", id);
        assertTrue(comments, comments.contains("收到") && comments.contains("白波"));
    }
    /** The publisher deletes his own comment and then the notice from 我发布的; others may not delete his comment, nor publish. */
    @Test
    public void deleteCommentAndNotice() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波"), uid = loginField(admin, "id");
        // 白波 is an ordinary employee, so his add_notice is refused with the permission message
        // before the admin publishes anything.
        assertTrue(post("App/Notice/entry", "operate", "add_notice", "uid", loginField(bo, "id"), "title", "会议通知").contains("没有该操作的权限"));
        String id = new com.google.gson.JsonParser().parse(post("App/Notice/entry", "operate", "add_notice", "uid", uid,
                "title", "放假通知", "content", "周五放假")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        String comment = post("App/Comment/entry", "operate", "addComment", "uid", uid, "tablename", "wii_notice", "rid", id, "content", "请知悉");
        // Unlike the notice, whose id sits under data.id, addComment's reply carries the comment's
        // id at its top level.
        String cid = new com.google.gson.JsonParser().parse(comment).getAsJsonObject().get("id").getAsString();
        // 白波 tries to delete the admin's comment by its id and is refused, so the comment is still
        // there for the UI to delete.
        assertTrue(post("App/Comment/entry", "operate", "delComment", "uid", loginField(bo, "id"), "id", cid).contains("只能删除自己的评论"));

        MainActivity main = startSignedIn(admin);
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "通知公告");
        NotificationActivity notices = next(main, NotificationActivity.class);
        tapText(notices, "我发布的");
        // The pager's second child is taken as the 我发布的 page. The reference is kept so the later
        // waits can watch that list update after the comment and the notice are deleted.
        android.view.View mine = ((android.support.v4.view.ViewPager) notices.findViewById(R.id.pager)).getChildAt(1);
        waitFor(() -> findText(mine, "放假通知") != null);
        android.view.View row = findText(mine, "放假通知");
        // The matched text view has no click handler of its own; the loop climbs to the nearest
        // ancestor that has one, which is the row that opens the details.
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.swipeRecyclerView);
        waitFor(() -> findText(list, "请知悉") != null);
        // A long press on the row at position 1, where the comment is expected, offers deletion;
        // confirm() accepts the prompt.
        rowOf(list, 1).performLongClick();
        confirm();
        waitFor(() -> findText(list, "请知悉") == null);
        // The 我发布的 list behind the details must also refresh, its count for the notice dropping to
        // 0评.
        waitFor(() -> findText(mine, "0评") != null);
        tapText(detail, "删除");
        confirm();
        waitFor(detail::isFinishing);
        // Once the notice is deleted, the admin's notice list comes back with an empty list.
        assertTrue(post("App/Notice/entry", "operate", "list_notice", "uid", uid).contains("\"list\":[]"));
        waitFor(() -> findText(mine, "放假通知") == null);
    }
}
