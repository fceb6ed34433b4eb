package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.UserSession;

import org.junit.Test;


/** J41-J45: applications from templates, my applications, approving, copies to me, workflow design. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class ProcessTest extends AppHost {
    /** Opens an apps-grid tile further down the grid; template tiles open once the templates have come. */
    static void openTile(MainActivity main, String name) {
        main.findViewById(R.id.btn_setting).performClick();
        waitFor(() -> main.findViewById(R.id.rv_list) != null);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_list);
        waitFor(() -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            tapText(main, name);
            return org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null;
        });
    }

    @Test
    public void submitFromTemplateTile() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "Company " + admin);
        addEmployee(admin, "Bo");
        MainActivity main = startSignedIn(admin);
        openTile(main, "物品领用");
        ApplyTemplateActivity apply = next(main, ApplyTemplateActivity.class);
        fill(apply, "纸", "3", "办公用");
        tapText(apply, "Add");
        tapText(apply, "请选择审批人");
        SelectEmployeeSingleActivity picker = next(apply, SelectEmployeeSingleActivity.class);
        waitFor(() -> findText(picker.getWindow().getDecorView(), "Bo") != null);
        tapItem(picker, "Bo");
        tapText(apply, "完成");
        waitFor(apply::isFinishing);
        String mine = post("App/Process/entry", "operate", "query_process", "uid", loginField(admin, "id"), "condition1", "2");
        assertTrue(mine, mine.contains("物品领用") && mine.contains("办公用") && mine.contains("\"state\":\"0\""));
    }

    /** Taps the list row (a ListView item) that shows the given text. */
    static void tapItem(android.app.Activity activity, String text) {
        android.view.View v = findText(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (android.view.View) v.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types the values into the form's text fields, in order. */
    static void fill(ApplyTemplateActivity apply, String... values) {
        LinearLayout form = (LinearLayout) apply.findViewById(R.id.content_View);
        int n = 0;
        for (int i = 0; i < form.getChildCount(); i++) {
            EditText text = (EditText) form.getChildAt(i).findViewById(R.id.text);
            if (text != null && n < values.length) {
                text.setText(values[n++]);
            }
        }
    }
}
