package com.dallevo.wiiwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanDetailActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanListActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import org.junit.Test;

/** J52-J56: work plans. */
public class PlanTest extends OfficeHost {
    /** J53: Apps ▸ 工作计划 ▸ a plan ▸ comment on it. */
    @Test
    public void openPlanAndComment() throws Exception {
        MainActivity main = startAsNewAdmin();
        Employee me = UserSession.getCurrentEmployee();
        post("App/Plan/entry", "operate", "addPlan", "cid", me.getCid(), "uid", me.getUid(), "title", "Q1 plan",
                "type", "1", "auditors", me.getUid(), "starttime", "1790000000", "endtime", "1799000000");
        openTile(main, "工作计划");
        NewPlanListActivity list = next(main, NewPlanListActivity.class);
        RecyclerView rows = ((SwipeRecyclerView) list.findViewById(R.id.mFilterContentView)).getRecyclerView();
        waitFor(() -> rows(rows).size() == 1);
        rowOf(rows, 0).performClick();
        NewPlanDetailActivity detail = next(list, NewPlanDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> withText(page, "Q1 plan") != null);
        ((TextView) detail.findViewById(R.id.pinglun_content)).setText("Looks good");
        detail.findViewById(R.id.fasong).performClick();
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.swipeRecyclerView);
        waitFor(() -> rows(comments).size() == 1);
        snap(detail, "plan_detail");
    }
}
