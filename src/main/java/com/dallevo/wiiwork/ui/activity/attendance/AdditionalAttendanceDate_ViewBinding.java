/*
 * Connects AdditionalAttendanceDate's view fields to the views of its inflated layout by resource
 * id, and later clears them. The constructor assigns every field at once, and unbind nulls the
 * same fields and drops the target, so a binding can be unbound exactly once.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * Generic over subclasses of the activity, so the same binding can fill these package-visible
 * fields on any of them.
 */
public class AdditionalAttendanceDate_ViewBinding<T extends AdditionalAttendanceDate> implements Unbinder {
    protected T target;

    @UiThread
    public AdditionalAttendanceDate_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is absent from source
        // or the view has another type, so a layout missing any of these ids cannot be bound.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.xiawuxiaban_layout = Utils.findRequiredViewAsType(source, R.id.xiawuxiaban_layout, "field 'xiawuxiaban_layout'", RelativeLayout.class);
        target.xiawushangban_layout = Utils.findRequiredViewAsType(source, R.id.xiawushangban_layout, "field 'xiawushangban_layout'", RelativeLayout.class);
        target.shangwuxiaban_layout = Utils.findRequiredViewAsType(source, R.id.shangwuxiaban_layout, "field 'shangwuxiaban_layout'", RelativeLayout.class);
        target.shangwushangban_layout = Utils.findRequiredViewAsType(source, R.id.shangwushangban_layout, "field 'shangwushangban_layout'", RelativeLayout.class);
        target.xiawuxiaban = Utils.findRequiredViewAsType(source, R.id.xiawuxiaban, "field 'xiawuxiaban'", TextView.class);
        target.xiawushangban = Utils.findRequiredViewAsType(source, R.id.xiawushangban, "field 'xiawushangban'", TextView.class);
        target.shangwuxiaban = Utils.findRequiredViewAsType(source, R.id.shangwuxiaban, "field 'shangwuxiaban'", TextView.class);
        target.shangwushangban = Utils.findRequiredViewAsType(source, R.id.shangwushangban, "field 'shangwushangban'", TextView.class);
        target.checkbox_times = Utils.findRequiredViewAsType(source, R.id.checkbox_times, "field 'checkbox_times'", CheckBox.class);
        // The calendar field is named picker but bound to the main_dp id; renaming either side
        // requires changing this line.
        target.picker = Utils.findRequiredViewAsType(source, R.id.main_dp, "field 'picker'", MaterialCalendarView.class);
        target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", EaseSwitchButton.class);
        target.set_text = Utils.findRequiredViewAsType(source, R.id.set_text, "field 'set_text'", TextView.class);
        target.custom_layout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'custom_layout'", LinearLayout.class);
        target.set_layout = Utils.findRequiredViewAsType(source, R.id.set_layout, "field 'set_layout'", LinearLayout.class);
        target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", TextView.class);
        target.reset_btn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'reset_btn'", TextView.class);
    }

    /**
     * Subclasses overriding unbind must call this implementation, as the annotation demands.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a second call reaches this check and throws instead
        // of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields releases the activity's references to these views.
        target.top_title = null;
        target.xiawuxiaban_layout = null;
        target.xiawushangban_layout = null;
        target.shangwuxiaban_layout = null;
        target.shangwushangban_layout = null;
        target.xiawuxiaban = null;
        target.xiawushangban = null;
        target.shangwuxiaban = null;
        target.shangwushangban = null;
        target.checkbox_times = null;
        target.picker = null;
        target.set = null;
        target.set_text = null;
        target.custom_layout = null;
        target.set_layout = null;
        target.save_btn = null;
        target.reset_btn = null;

        // Dropping the target also releases the binding's reference to the activity.
        this.target = null;
    }
}
