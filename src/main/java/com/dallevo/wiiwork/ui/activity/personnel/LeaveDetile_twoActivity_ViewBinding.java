/*
 * Binds and releases the views of LeaveDetile_twoActivity. The constructor looks up twelve view
 * ids in the source view, casts each one, and stores it in the matching package-visible field of
 * the activity, including the image grid and the check list. unbind nulls the same twelve fields
 * and then drops its reference to the activity, so it can succeed only once.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MultiImageView;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class LeaveDetile_twoActivity_ViewBinding<T extends LeaveDetile_twoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LeaveDetile_twoActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is absent or has the wrong class, naming the
        // quoted field in the message; every view listed here must exist in the layout.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // The face field is a CustomFace here, unlike the EaseImageView in the other detail
        // screen, so the layout's view at this id must be that class.
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", CustomFace.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.administrator = Utils.findRequiredViewAsType(source, R.id.administrator, "field 'administrator'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", TextView.class);
        target.stoptime = Utils.findRequiredViewAsType(source, R.id.stoptime, "field 'stoptime'", TextView.class);
        target.activation = Utils.findRequiredViewAsType(source, R.id.activation, "field 'activation'", LinearLayout.class);
        target.multiImagView = Utils.findRequiredViewAsType(source, R.id.multiImagView, "field 'multiImagView'", MultiImageView.class);
        target.check_list = Utils.findRequiredViewAsType(source, R.id.check_list, "field 'check_list'", MyListview.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the same twelve fields the constructor set, in the same order; both lists must
        // change together.
        target.top_title = null;
        target.reason = null;
        target.time = null;
        target.face = null;
        target.name = null;
        target.administrator = null;
        target.state = null;
        target.starttime = null;
        target.stoptime = null;
        target.activation = null;
        target.multiImagView = null;
        target.check_list = null;

        // Nulling target last lets the check at the top detect a second call.
        this.target = null;
    }
}
