package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.ui.activity.pk.CreatePkActivity;
import com.dallevo.wiiwork.ui.activity.pk.PkDetailActivity;
import com.dallevo.wiiwork.ui.activity.pk.PkToMeActivity;
import com.dallevo.wiiwork.ui.activity.pk.PkTypeActivity;
import com.dallevo.wiiwork.ui.activity.pk.RewardList;
import com.dallevo.wiiwork.widget.TopBarView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * PK contests: nothing in the app opens the module, so its screens start from their manifest
 * declarations. The live module sends nothing to the server (its loads and its submit are empty).
 */
public class PkTest extends AppHost {

    @Test
    public void browseAndCreateAContest() throws Exception {
        startAsNewAdmin();
        PkToMeActivity pks = Robolectric.buildActivity(PkToMeActivity.class).setup().get();
        TabLayout tabs = (TabLayout) pks.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("我收到的", tabs.getTabAt(0).getText().toString());

        ((Toolbar) pks.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_pk, 0);
        CreatePkActivity create = next(pks, CreatePkActivity.class);
        ((TopBarView) create.findViewById(R.id.title)).mTvRight.performClick();
        assertEquals("请选择一个对手", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.pk_type_layout).performClick();
        PkTypeActivity types = next(create, PkTypeActivity.class);
        assertEquals("PK类型", ((TopBarView) types.findViewById(R.id.title)).mTvTitle.getText().toString());
        snap(create, "pk_create");
    }

    @Test
    public void oneContestWithItsRewards() throws Exception {
        startAsNewAdmin();
        PKbean pk = new Gson().fromJson("{\"type_name\":\"Sales\",\"pknum\":\"100\",\"begintime\":\"2024-05-01\","
                + "\"endtime\":\"2024-05-31\",\"content\":\"Most orders\",\"promise\":\"Lunch\",\"isfordep\":\"\","
                + "\"launch_info\":{\"name\":\"Ann\"},\"receive_info\":{\"name\":\"Bob\"},\"prove_info\":{\"name\":\"Cat\"}}", PKbean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PkDetailActivity.class).putExtra("pk", pk);
        PkDetailActivity detail = Robolectric.buildActivity(PkDetailActivity.class, intent).setup().get();
        assertEquals("发起人: Ann", ((TextView) detail.findViewById(R.id.launch_name)).getText().toString());
        assertEquals("不代表部门", ((TextView) detail.findViewById(R.id.fordep_name)).getText().toString());
        snap(detail, "pk_detail");

        intent = new Intent(RuntimeEnvironment.getApplication(), RewardList.class).putExtra("pk", pk);
        RewardList rewards = Robolectric.buildActivity(RewardList.class, intent).setup().get();
        TabLayout sides = (TabLayout) rewards.findViewById(R.id.tab_layout);
        assertEquals("Ann", sides.getTabAt(0).getText().toString());
        assertEquals("Bob", sides.getTabAt(1).getText().toString());
    }
}
