/*
 * Binds and releases the views of LeaveDetileActivity. The constructor looks up each id in the
 * source view, casts it to the field's type and stores it in the matching package-visible field of
 * the activity. unbind sets the same fields to null, so the activity no longer holds the views. A
 * binding can be unbound only once.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class LeaveDetileActivity_ViewBinding<T extends LeaveDetileActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LeaveDetileActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted field name is used in that error message.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", EaseImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.administrator = Utils.findRequiredViewAsType(source, R.id.administrator, "field 'administrator'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", TextView.class);
        target.stoptime = Utils.findRequiredViewAsType(source, R.id.stoptime, "field 'stoptime'", TextView.class);
        target.activation = Utils.findRequiredViewAsType(source, R.id.activation, "field 'activation'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The second call to unbind finds target already null and throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is cleared here; a field added to one list must be
        // added to the other.
        target.top_title = null;
        target.remarks = null;
        target.time = null;
        target.face = null;
        target.name = null;
        target.administrator = null;
        target.state = null;
        target.starttime = null;
        target.stoptime = null;
        target.activation = null;

        // Clearing target is what makes any later unbind call fail.
        this.target = null;
    }
}
