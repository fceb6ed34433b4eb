package com.dallevo.wiiwork;

import android.app.Activity;
import android.content.Intent;

import com.dallevo.wiiwork.util.UserSession;

import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Shared steps of the CRM tests; a tall screen so the whole apps grid and the forms are laid out. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class CrmHost extends AppHost {

    /** Like next(), but first drops system requests (e.g. the main screen's battery-optimisation prompt). */
    protected static <T extends Activity> T screen(Activity from, Class<T> type) {
        waitFor(() -> {
            Intent i = Shadows.shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                Shadows.shadowOf(from).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        return next(from, type);
    }

    /** Posts an App/Crm/entry request as the signed-in user (test setup and read-back only). */
    protected static String crm(String... keysAndValues) throws Exception {
        String[] all = new String[keysAndValues.length + 4];
        all[0] = "uid";
        all[1] = UserSession.getCurrentEmployee().getUid();
        all[2] = "cid";
        all[3] = UserSession.getCurrentEmployee().getCid();
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        return post("App/Crm/entry", all);
    }

    /** The content of the popup window shown last. */
    protected static android.view.View latestPopup() {
        return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row showing the given text in the list popup shown last (e.g. the "+" menu). */
    protected static void tapPopupRow(String text) {
        android.widget.ListView list = (android.widget.ListView) latestPopup();
        waitFor(() -> findText(list, text) != null);
        int position = list.getPositionForView(findText(list, text));
        list.performItemClick(list.getChildAt(position), position, position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

}
