package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.circlefriends.CreatGroupActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.HomologyGroupActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.MyDynamicActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The company circle: nothing in the app opens it, so it starts from its manifest declaration. A
 * post closes its screen once the server answers that it stored it, and the circle lists it.
 */
public class CircleTest extends AppHost {

    @Test
    @Config(qualifiers = "+w360dp-h1600dp")
    public void publishAPost() throws Exception {
        startAsNewAdmin();
        HomologyGroupActivity circle = Robolectric.buildActivity(HomologyGroupActivity.class).setup().get();
        ((TopBarView) circle.findViewById(R.id.title)).mTvRight.performClick();
        CreatGroupActivity post = next(circle, CreatGroupActivity.class);
        TopBarView bar = (TopBarView) post.findViewById(R.id.title);
        bar.mTvRight.performClick();
        assertEquals("请输入您的动态内容！", ShadowToast.getTextOfLatestToast());

        String text = "团队聚餐" + newPhone();
        ((EditText) post.findViewById(R.id.edit)).setText(text);
        ((EditText) post.findViewById(R.id.customerAddress)).setText("公司食堂");
        snap(post, "circle_post");
        bar.mTvRight.performClick();
        waitFor(post::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(post).getResultCode());
        backWithResult(post, circle);
        waitFor(() -> findText(circle.getWindow().getDecorView(), text) != null);
        snap(circle, "circle");
        circle.findViewById(R.id.snsBtn).performClick();
        android.widget.PopupWindow actions = Shadows.shadowOf(circle.getApplication()).getLatestPopupWindow();
        snap(actions.getContentView().getRootView(), "circle_actions");
        press(actions.getContentView(), "评论");
        snap(circle, "circle_comment");
        circle.findViewById(R.id.circle_head).performClick();
        MyDynamicActivity mine = next(circle, MyDynamicActivity.class);
        waitFor(() -> mine.dynamicList.size() == 1);
        snap(mine, "circle_mine");
    }
}
