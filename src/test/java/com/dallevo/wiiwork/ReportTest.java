package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.report.CreatReportActivity;
import com.dallevo.wiiwork.ui.activity.report.ReportListNewActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import org.junit.Test;

/** J48-J51: work reports. */
public class ReportTest extends OfficeHost {
    /** J48: centre "+" ▸ reports ▸ publish ▸ daily report to myself; it shows in the list. */
    @Test
    public void writeDailyReport() throws Exception {
        MainActivity main = startAsNewAdmin();
        main.findViewById(R.id.publish_btn).performClick();
        popup().findViewById(R.id.more_window_external).performClick();
        ReportListNewActivity list = next(main, ReportListNewActivity.class);
        list.findViewById(R.id.publish_btn).performClick();
        popup().findViewById(R.id.day_layout).performClick();
        CreatReportActivity create = next(list, CreatReportActivity.class);
        tapFooter(create, R.id.submitPerson);
        pickFirstPerson(create, SelectEmployeeSingleActivity.class);
        ((EditText) create.findViewById(R.id.custom_contact)).setText("Finished the port");
        create.findViewById(R.id.commit_report).performClick();
        waitFor(create::isFinishing);
        RecyclerView rows = ((SwipeRecyclerView) list.findViewById(R.id.mFilterContentView)).getRecyclerView();
        waitFor(() -> rows(rows).size() > 0);
        snap(list, "report_list");
        String title = ((TextView) rowOf(rows, 0).findViewById(R.id.reportTitle)).getText().toString();
        assertTrue(title, title.endsWith("(工作日志)"));
    }
}
