package com.dallevo.wiiwork;

import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.clue.AddClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueActivity;

import org.junit.Test;

/** CRM clues (J76-J82). */
public class ClueTest extends CrmHost {

    private static ClueActivity openClues(MainActivity main) {
        openApp(main, "销售线索");
        return screen(main, ClueActivity.class);
    }

    private static AddClueActivity fillNew(ClueActivity list, String name) {
        tapMenu(list, R.id.action_add);
        tapPopupRow("添加线索");
        AddClueActivity add = screen(list, AddClueActivity.class);
        ((EditText) add.findViewById(R.id.customerName)).setText(name);
        tapText(add, "完成");
        return add;
    }

    /** J77 then J76: a new clue is saved and shows in my clues. */
    @Test
    public void createdClueShowsInMyClues() throws Exception {
        ClueActivity list = openClues(startAsNewAdmin());
        AddClueActivity add = fillNew(list, "Lead Acme");
        waitFor(add::isFinishing);
        waitFor(() -> findText(list.getWindow().getDecorView(), "Lead Acme") != null);
        snap(list, "crm-clues");
    }
}
