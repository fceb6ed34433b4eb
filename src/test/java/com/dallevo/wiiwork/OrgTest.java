package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.company.CompanyManagementActivity;
import com.dallevo.wiiwork.ui.activity.company.DepartmentDetailsActivity;
import com.dallevo.wiiwork.ui.activity.company.OrganizationalStructureActivity;
import com.dallevo.wiiwork.ui.activity.company.PostActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J19-J23: company administration (organization chart, permissions, admin hand-over, dissolution). */
public class OrgTest extends AppHost {

    static CompanyManagementActivity companyManagement(MainActivity main) {
        main.findViewById(R.id.btn_my).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_companyManager).performClick();
        return next(main, CompanyManagementActivity.class);
    }

    /** Fills the latest TwoButtonDialog's input and presses its confirm button. */
    static void confirmDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.content)).setText(text);
        d.findViewById(R.id.confirm).performClick();
    }

    static void clickRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The first view under root that shows the given text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void departmentsAndPosts() throws Exception {
        CompanyManagementActivity company = companyManagement(startAsNewAdmin());
        company.findViewById(R.id.dep_manege).performClick();
        OrganizationalStructureActivity org = next(company, OrganizationalStructureActivity.class);
        Toolbar toolbar = (Toolbar) org.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_creat_department, 0);
        confirmDialog("Sales");
        waitFor(() -> org.departments.size() == 1);
        assertEquals("Sales", org.departments.get(0).getName());
        snap(org, "org_structure");

        clickRow((RecyclerView) org.findViewById(R.id.swipeRecyclerView), 0);
        DepartmentDetailsActivity dep = next(org, DepartmentDetailsActivity.class);
        dep.findViewById(R.id.add_layout).performClick();
        confirmDialog("Sales East");
        RecyclerView subs = (RecyclerView) dep.findViewById(R.id.swipeRecyclerView);
        waitFor(() -> subs.getAdapter().getItemCount() > 0);
        snap(dep, "org_department");

        dep.findViewById(R.id.post_layout).performClick();
        PostActivity posts = next(dep, PostActivity.class);
        withText(posts.getWindow().getDecorView(), "添加岗位").performClick();
        confirmDialog("Manager");
        RecyclerView postList = (RecyclerView) posts.findViewById(R.id.postlist);
        waitFor(() -> postList.getAdapter().getItemCount() == 1);
        snap(posts, "org_posts");
    }
}
