/*
 * Butter Knife binder for AttendanceStatistics: the constructor finds the title bar and the tab
 * radio group in the inflated view and assigns them to the activity's fields, and unbind clears
 * both fields and the stored target. findRequiredViewAsType throws if a view is missing or of the
 * wrong type, naming the field in its message.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class AttendanceStatistics_ViewBinding<T extends AttendanceStatistics> implements Unbinder {
    protected T target;

    @UiThread
    public AttendanceStatistics_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.tabs = null;

        this.target = null;
    }
}
