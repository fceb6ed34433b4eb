package com.dallevo.wiiwork;

import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivity;

import org.junit.Test;

/** CRM follow-ups (J71-J75). */
public class FollowTest extends CrmHost {

    private static CustomerFollowActivity openFollows(MainActivity main) {
        openApp(main, "客户跟进");
        return screen(main, CustomerFollowActivity.class);
    }

    /** J72, J73: a remote follow-up on a chosen customer is saved and shows in my follow-ups. */
    @Test
    public void remoteFollowUpShowsInMyList() throws Exception {
        MainActivity main = startAsNewAdmin();
        crm("operate", "updateCustomer", "customer", "Theta Steel");
        CustomerFollowActivity follows = openFollows(main);
        tapMenu(follows, R.id.action_add);
        tapPopupRow("会话跟进");
        SessionVisitActivity session = screen(follows, SessionVisitActivity.class);
        ((EditText) session.findViewById(R.id.miaoshu)).setText("Called about the spring order");
        session.findViewById(R.id.customer_layout).performClick();
        SelectCustomerMultiselectActivity pick = screen(session, SelectCustomerMultiselectActivity.class);
        tapText(pick, "Theta Steel");
        waitFor(() -> "Theta Steel".equals(((TextView) session.findViewById(R.id.customer)).getText().toString()));
        tapText(session, "完成");
        waitFor(session::isFinishing);
        waitFor(() -> findText(follows.getWindow().getDecorView(), "Called about the spring order") != null);
        snap(follows, "crm-follow-list");
    }

    /** J75: the analysis tab counts remote follow-ups. */
    @Test
    public void analysisCountsFollowUps() throws Exception {
        MainActivity main = startAsNewAdmin();
        crm("operate", "updateCustomer", "customer", "Iota Paper");
        String id = crm("operate", "getCustomerList", "find_type", "my").replaceAll("(?s).*\"id\":\"(\\d+)\".*", "$1");
        crm("operate", "updateCustomerFollow", "type", "1", "cus_id", id, "content", "Mailed the price list");
        CustomerFollowActivity follows = openFollows(main);
        follows.findViewById(R.id.analysisFollow).performClick();
        waitFor(() -> "1".equals(((TextView) follows.findViewById(R.id.sessionVisits)).getText().toString()));
        snap(follows, "crm-follow-analysis");
    }

    /** J71: a site visit takes my position as its address and shows in my follow-ups. */
    @Test
    public void siteVisitShowsInMyList() throws Exception {
        MainActivity main = startAsNewAdmin();
        crm("operate", "updateCustomer", "customer", "Mu Textiles");
        CustomerFollowActivity follows = openFollows(main);
        tapMenu(follows, R.id.action_add);
        tapPopupRow("现场拜访");
        SiteVisitActivity visit = screen(follows, SiteVisitActivity.class);
        TextView address = (TextView) visit.findViewById(R.id.address);
        waitFor(() -> address.getText().length() > 0);
        ((EditText) visit.findViewById(R.id.miaoshu)).setText("Walked the new workshop");
        visit.findViewById(R.id.customer_layout).performClick();
        SelectCustomerMultiselectActivity pick = screen(visit, SelectCustomerMultiselectActivity.class);
        tapText(pick, "Mu Textiles");
        waitFor(() -> "Mu Textiles".equals(((TextView) visit.findViewById(R.id.customer)).getText().toString()));
        tapText(visit, "完成");
        waitFor(visit::isFinishing);
        waitFor(() -> findText(follows.getWindow().getDecorView(), "Walked the new workshop") != null);
        snap(follows, "crm-site-visit");
    }
}
