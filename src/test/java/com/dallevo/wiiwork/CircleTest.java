/*
 * Drives the company circle end to end against the test server. It signs in as the administrator
 * of a fresh company, opens the circle screen from its class, and publishes through the post
 * screen: first with nothing typed, to get the validation toast, then with text. On that same post
 * it mixes a colleague's comment, sent straight to the API and picked up through the circle's
 * broadcast, with a like, a comment and a reply made through the popup and the input bar. A second
 * circle instance then checks what the server stored, deletes the post and finds the personal list
 * empty.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevo.wiiwork.mvp.modle.entity.CircleItem;
import com.dallevo.wiiwork.ui.activity.circlefriends.CreatGroupActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.HomologyGroupActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.MyDynamicActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.adapter.CircleAdapter;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The company circle: nothing in the app opens it, so it starts from its manifest declaration. A
 * post closes its screen once the server answers that it stored it, and the circle lists it; a
 * like, a comment and a reply show under the post and stay there when the circle is opened again,
 * and a deleted post leaves the lists.
 */
public class CircleTest extends AppHost {

    @Test
    @Config(qualifiers = "+w360dp-h1600dp")
    public void publishAPost() throws Exception {
        // A fresh phone number keys both the company name and the sign-in, so each run works on a
        // company of its own.
        String phone = newPhone();
        registerCompany(phone, "示例科技" + phone);
        startSignedIn(phone);
        // setup() takes the activity through create, start and resume, so its views and first load
        // are in place before the top bar is used.
        HomologyGroupActivity circle = Robolectric.buildActivity(HomologyGroupActivity.class).setup().get();
        ((TopBarView) circle.findViewById(R.id.title)).mTvRight.performClick();
        CreatGroupActivity post = next(circle, CreatGroupActivity.class);
        TopBarView bar = (TopBarView) post.findViewById(R.id.title);
        // Publishing with nothing typed must stop at the validation toast without leaving the
        // screen.
        bar.mTvRight.performClick();
        assertEquals("请输入您的动态内容！", ShadowToast.getTextOfLatestToast());

        // The fresh suffix makes this text match only this run's post when the list is searched
        // for it.
        String text = "团队聚餐" + newPhone();
        ((EditText) post.findViewById(R.id.edit)).setText(text);
        ((EditText) post.findViewById(R.id.customerAddress)).setText("公司食堂");
        snap(post, "circle_post");
        bar.mTvRight.performClick();
        // The post screen closes only after the server answers, and its RESULT_OK is then handed
        // back to the circle, which must list the post.
        waitFor(post::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(post).getResultCode());
        backWithResult(post, circle);
        waitFor(() -> findText(circle.getWindow().getDecorView(), text) != null);
        snap(circle, "circle");

        // A colleague comments; the circle reloads on its broadcast.
        CircleAdapter adapter = (CircleAdapter) ((SwipeRecyclerView) circle.findViewById(R.id.swipeRecyclerView)).getRecyclerView().getAdapter();
        // The comment goes straight to the API under another user of the same company; rid is the
        // id of the adapter's first item, which the test takes to be the post just published.
        post("App/Comment/entry", "operate", "addComment", "uid", join(phone, "钱伟"), "tablename", "wii_colleagues",
                "rid", ((CircleItem) adapter.getData().get(0)).getId(), "content", "下次叫上我");
        circle.sendBroadcast(new Intent(HomologyGroupActivity.ACTION));
        waitFor(() -> findText(circle.getWindow().getDecorView(), "钱伟: 下次叫上我") != null);

        circle.findViewById(R.id.snsBtn).performClick();
        // The actions popup is found as the latest popup shown for the application after the
        // post's button is tapped.
        PopupWindow actions = Shadows.shadowOf(circle.getApplication()).getLatestPopupWindow();
        snap(actions.getContentView().getRootView(), "circle_actions");
        press(actions.getContentView(), "赞");
        waitFor(() -> praise(circle).contains("赵敏"));
        // The second tap reuses the same actions reference, so the test relies on the button
        // reopening that popup.
        circle.findViewById(R.id.snsBtn).performClick();
        press(actions.getContentView(), "评论");
        ((EditText) circle.findViewById(R.id.circleEt)).setText("菜很好吃");
        snap(circle, "circle_comment");
        circle.findViewById(R.id.sendIv).performClick();
        waitFor(() -> findText(circle.getWindow().getDecorView(), "赵敏: 菜很好吃") != null);
        // Pressing the colleague's comment aims the input at that commenter, so the sent text
        // shows as a reply to them rather than as a plain comment.
        press(circle.getWindow().getDecorView(), "钱伟: 下次叫上我");
        ((EditText) circle.findViewById(R.id.circleEt)).setText("一定");
        circle.findViewById(R.id.sendIv).performClick();
        waitFor(() -> findText(circle.getWindow().getDecorView(), "赵敏 回复 钱伟: 一定") != null);
        snap(circle, "circle_reply");

        // Opened again, the circle shows what the server stored; the post's 删除 takes it off the list.
        HomologyGroupActivity again = Robolectric.buildActivity(HomologyGroupActivity.class).setup().get();
        // A second, freshly loaded instance shows that the like, comment and reply came back from
        // the server and not from the first screen's memory.
        waitFor(() -> findText(again.getWindow().getDecorView(), "赵敏 回复 钱伟: 一定") != null);
        assertTrue(praise(again).contains("赵敏"));
        assertNotNull(findText(again.getWindow().getDecorView(), "赵敏: 菜很好吃"));
        snap(again, "circle_stored");
        // The post's text vanishing from this instance's view shows that the delete also updated
        // the list.
        press(again.getWindow().getDecorView(), "删除");
        waitFor(() -> findText(again.getWindow().getDecorView(), text) == null);
        again.findViewById(R.id.circle_head).performClick();
        MyDynamicActivity mine = next(again, MyDynamicActivity.class);
        // settle lets the personal screen's load run before its list is checked to be empty.
        settle();
        assertEquals(0, mine.dynamicList.size());
        snap(mine, "circle_mine");
    }

    /**
     * Reads the praise line as plain text; a like counts as shown once the expected name appears
     * anywhere in it.
     */
    private static String praise(Activity circle) {
        return ((TextView) circle.findViewById(R.id.praiseListView)).getText().toString();
    }
}
