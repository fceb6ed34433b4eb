/*
 * Helpers for the office tests that find and tap views in list rows, grid footers, adapters,
 * comment and alert dialogs, popups and the single-person picker. Each tap is followed by idle so
 * the main looper runs what the tap posted before the caller looks again.
 */
package com.dallevo.wiiwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/** Taps shared by the report, plan and task tests: apps-grid tiles, popups, the single-person picker, list rows. */
public abstract class OfficeHost extends AppHost {

    /** The row view at an adapter position (scrolled into view). */
    protected static View rowOf(RecyclerView list, int position) {
        // The list is scrolled, then measured at a fixed 480 by 800 and laid out, so a holder
        // exists for the position; if it is still not bound, the test fails with the row number.
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return holder.itemView;
    }

    /** Taps the add footer of a grid (the "+" after the people already chosen). */
    protected static void tapFooter(Activity screen, int gridId) {
        ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(gridId)).getAdapter()).getFooterLayout().getChildAt(0).performClick();
    }

    /** The rows of a screen's list (adapter data, without header, footer or empty view). */
    protected static java.util.List<?> rows(RecyclerView list) {
        // Any adapter that is not a BaseQuickAdapter is unwrapped by calling its getWrappedAdapter
        // through reflection, and a missing method fails the test; a null adapter gives an empty
        // list.
        RecyclerView.Adapter<?> a = list.getAdapter();
        if (a != null && !(a instanceof BaseQuickAdapter)) {
            try { // a paging wrapper (com.paginate)
                java.lang.reflect.Method m = a.getClass().getMethod("getWrappedAdapter");
                m.setAccessible(true);
                a = (RecyclerView.Adapter<?>) m.invoke(a);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return a == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<?, ?>) a).getData();
    }

    /** Writes in a screen's comment box, which opens the comment dialog, and taps its send button. */
    protected static void sendComment(Activity screen, int boxId, String text) {
        settle(); // the comment list that the screen loads on open would replace the new comment
        ((TextView) screen.findViewById(boxId)).setText(text);
        screen.findViewById(boxId).performClick();
        idle();
        // The tap on the box opens the comment dialog, which is then the latest dialog, and its
        // send text is tapped.
        Dialog d = ShadowDialog.getLatestDialog();
        tapText(d.getWindow().getDecorView(), "发送");
    }

    /** Taps the positive button of the alert dialog shown last. */
    protected static void confirm() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Handles both the support-library AlertDialog and the platform one, since the latest
        // dialog may be either class.
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /** Taps the view under root that shows exactly this text. */
    protected static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        v.performClick();
        idle();
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        idle();
        // Idles first so a popup opened by the last tap is registered as the application's latest
        // popup window.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** In SelectEmployeeSingleActivity (opened from `from`), taps the first person of the company list. */
    protected static void pickFirstPerson(Activity from, Class<? extends Activity> picker) {
        Activity p = next(from, picker);
        ListView list = (ListView) p.findViewById(R.id.recyclerView);
        // Waits until the adapter holds a row that is not of view type 0. It then clicks that row
        // through performItemClick, passing a freshly built view, its position and its item id.
        waitFor(() -> firstPerson(list) >= 0);
        int i = firstPerson(list);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        idle();
    }

    private static int firstPerson(ListView list) {
        // Returns -1 while there is no adapter or every row has view type 0, which keeps the
        // waitFor above polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != 0) {
                return i;
            }
        }
        return -1;
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
