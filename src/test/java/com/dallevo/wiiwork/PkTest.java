/*
 * Drives the PK contest screens under Robolectric against the backend that post reaches, and each
 * test signs up a new company first. The first test builds a contest entirely through the screens
 * as the admin and then signs in as bo to find it. The second seeds a contest with direct posts,
 * reads it back as a PKbean and hands it to the reward list as an intent extra. The third saves
 * the company rule and opens a second screen to check that it persisted. The tall screen qualifier
 * leaves room for the long forms.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.ui.activity.pk.CreatePkActivity;
import com.dallevo.wiiwork.ui.activity.pk.PkDetailActivity;
import com.dallevo.wiiwork.ui.activity.pk.PkManageActivity;
import com.dallevo.wiiwork.ui.activity.pk.PkToMeActivity;
import com.dallevo.wiiwork.ui.activity.pk.PkTypeActivity;
import com.dallevo.wiiwork.ui.activity.pk.RewardList;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.widget.TopBarView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * PK contests: nothing in the app opens the module, so its screens start from their manifest
 * declarations, after signing in.
 */
@Config(qualifiers = "+w360dp-h1600dp")
public class PkTest extends AppHost {

    /**
     * Must run right after the click that starts the single-employee picker from the given screen,
     * because it takes that next activity and taps the row whose text is the name.
     */
    private static void pick(android.app.Activity from, String name) {
        SelectEmployeeSingleActivity picker = next(from, SelectEmployeeSingleActivity.class);
        tapRow((ListView) picker.findViewById(R.id.recyclerView), name);
    }

    /** A custom PK type is saved and deleted; a contest against Bo on a new one reaches Bo's 我收到的 and opens. */
    @Test
    public void contestReachesTheOpponent() throws Exception {
        String admin = newPhone();
        // Appending the phone to the company name gives every run a different company, so the
        // lists checked later hold only this test's data.
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波");
        startSignedIn(admin);
        PkToMeActivity pks = Robolectric.buildActivity(PkToMeActivity.class).setup().get();
        ((Toolbar) pks.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_pk, 0);
        CreatePkActivity create = next(pks, CreatePkActivity.class);
        ((TopBarView) create.findViewById(R.id.title)).mTvRight.performClick();
        // Saving before an opponent is picked stops at this toast, so the order of checks is
        // fixed: the opponent comes first.
        assertEquals("请选择一个对手", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.Opponent_layout).performClick();
        pick(create, "白波");

        create.findViewById(R.id.pk_type_layout).performClick();
        PkTypeActivity types = next(create, PkTypeActivity.class);
        // Waits for a preset type to appear, so the list has loaded before a custom type is added
        // to it.
        waitFor(() -> shown(types, "销售额") != null);
        types.findViewById(R.id.button_add).performClick();
        snap(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "pk_new_type");
        confirmDialog("演示次数");
        waitFor(() -> shown(types, "演示次数") != null);
        // A long press followed by the 是 confirmation deletes the custom type, and the wait
        // confirms that its row disappeared.
        shown(types, "演示次数").performLongClick();
        tapText(types, "是");
        waitFor(() -> shown(types, "演示次数") == null);
        types.findViewById(R.id.button_add).performClick();
        confirmDialog("电话量");
        // Picks the second custom type, 电话量, which the opponent's row must name later.
        tapText(types, "电话量");
        snap(types, "pk_types");
        ((TopBarView) types.findViewById(R.id.title)).mTvRight.performClick();
        // Sends the chosen type back to the create screen as the picker's result.
        backWithResult(types, create);

        ((EditText) create.findViewById(R.id.target_numbers)).setText("100");
        create.findViewById(R.id.notarization_layout).performClick();
        // The notary is picked with the same single-employee picker as the opponent.
        pick(create, "赵敏");
        ((EditText) create.findViewById(R.id.content)).setText("电话量多者胜");
        pickDate(create, R.id.starttime);
        pickDate(create, R.id.endtime);
        ((EditText) create.findViewById(R.id.discript)).setText("请吃午饭");
        snap(create, "pk_create");
        ((TopBarView) create.findViewById(R.id.title)).mTvRight.performClick();
        // The create screen finishes only after the save has gone through, so the opponent's list
        // can be read next.
        waitFor(create::isFinishing);

        startSignedIn(bo);
        PkToMeActivity received = Robolectric.buildActivity(PkToMeActivity.class).setup().get();
        // The received row is built from the launcher's name and the chosen type in brackets, so a
        // different type breaks the match.
        String row = "[赵敏]向你发起[电话量]的PK";
        waitFor(() -> shown(received, row) != null);
        snap(received, "pk_received");
        received.findViewById(R.id.linear_layout).performClick();
        PkDetailActivity detail = next(received, PkDetailActivity.class);
        assertEquals("接收人: 白波", ((TextView) detail.findViewById(R.id.receive_name)).getText().toString());
        snap(detail, "pk_detail");
    }

    /** A contest opens with its rewards: a reward to the launcher shows on the launcher's tab. */
    @Test
    public void rewardTheLauncher() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "示例科技" + admin);
        String bo = addEmployee(admin, "白波");
        // The user and company ids come from each account's login reply and feed uid, cid,
        // receiveid and prove below.
        String me = loginField(admin, "id"), cid = loginField(admin, "cid"), boId = loginField(bo, "id");
        post("App/Pk/entry", "operate", "addPk", "uid", me, "cid", cid, "receiveid", boId, "prove", me, "type_name", "销售额",
                "pknum", "100", "begintime", "1767225600", "endtime", "1769904000", "content", "订单量多者胜", "promise", "请吃午饭");
        // Takes the first entry of the receiver's pkList. In a company made moments ago the only
        // contest is the one just added.
        PKbean pk = new Gson().fromJson(new JsonParser().parse(post("App/Pk/entry", "operate", "pkList", "uid", boId, "cid", cid))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").get(0), PKbean.class);
        startSignedIn(bo);
        // The reward screen reads the contest from the "pk" extra instead of loading it itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardList.class).putExtra("pk", pk);
        RewardList rewards = Robolectric.buildActivity(RewardList.class, intent).setup().get();
        TabLayout sides = (TabLayout) rewards.findViewById(R.id.tab_layout);
        // The first tab must carry the launcher's name and the second the receiver's, which places
        // a reward to the launcher on tab 0.
        assertEquals("赵敏", sides.getTabAt(0).getText().toString());
        assertEquals("白波", sides.getTabAt(1).getText().toString());
        ((TopBarView) rewards.findViewById(R.id.title)).mTvRight.performClick();
        snap(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "pk_reward_dialog");
        // Entering 5 in the reward dialog must show as ￥5.00, formatted with two decimals.
        confirmDialog("5");
        waitFor(() -> shown(rewards, "￥5.00") != null);
        snap(rewards, "pk_rewards");
    }

    /** The admin sets the company's PK rule, a type and a default rule image, which the screen shows when opened again. */
    @Test
    public void ruleKeepsTypeAndDefaultImage() throws Exception {
        startAsNewAdmin();
        PkManageActivity manage = Robolectric.buildActivity(PkManageActivity.class).setup().get();
        manage.findViewById(R.id.pk_type_select).performClick();
        PkTypeActivity types = next(manage, PkTypeActivity.class);
        tapText(types, "回款额");
        ((TopBarView) types.findViewById(R.id.title)).mTvRight.performClick();
        backWithResult(types, manage);
        manage.findViewById(R.id.takePhpto).performClick();
        // The image picker is not run. The intent it was started with is answered directly, with a
        // path in the EXTRA_SELECTED_IMAGES list.
        Intent picker = Shadows.shadowOf(manage).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(manage.getCacheDir(), "rule.jpg");
        // Writes a real 64×48 JPEG so the returned path points at a file that can be decoded.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(manage).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
        ListView images = (ListView) manage.findViewById(R.id.pk_rule_listview);
        waitFor(() -> images.getChildCount() == 1);
        // Clicking the image marks it as the default, which the reopened screen shows through
        // default_img.
        images.getChildAt(0).findViewById(R.id.image).performClick();
        ((TopBarView) manage.findViewById(R.id.title)).mTvRight.performClick();
        waitFor(manage::isFinishing);

        // A second instance loads the rule again from the server, so the type and default marker
        // can only come from the save.
        PkManageActivity again = Robolectric.buildActivity(PkManageActivity.class).setup().get();
        ListView shown = (ListView) again.findViewById(R.id.pk_rule_listview);
        waitFor(() -> shown.getChildCount() == 1);
        assertEquals("回款额", ((TextView) again.findViewById(R.id.pk_type)).getText().toString());
        assertEquals(View.VISIBLE, shown.getChildAt(0).findViewById(R.id.default_img).getVisibility());
        snap(again, "pk_rule");
    }
}
