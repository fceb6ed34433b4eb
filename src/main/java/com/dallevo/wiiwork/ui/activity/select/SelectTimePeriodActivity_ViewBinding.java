/*
 * Butter Knife view binding for SelectTimePeriodActivity. The constructor finds the five views by
 * id in source and writes them into the activity's fields. findRequiredViewAsType throws if a view
 * is missing or has the wrong type, and its message names the field. unbind clears those fields
 * and the stored target.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectTimePeriodActivity_ViewBinding<T extends SelectTimePeriodActivity> implements Unbinder {
    protected T target;

    /**
     * Every id must resolve inside source, so this runs after the layout has been inflated.
     */
    @UiThread
    public SelectTimePeriodActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.starttime_layout = Utils.findRequiredViewAsType(source, R.id.starttime_layout, "field 'starttime_layout'", LinearLayout.class);
        target.endtime_layout = Utils.findRequiredViewAsType(source, R.id.endtime_layout, "field 'endtime_layout'", LinearLayout.class);
        target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", TextView.class);
        target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.starttime_layout = null;
        target.endtime_layout = null;
        target.starttime = null;
        target.endtime = null;

        this.target = null;
    }
}
