/*
 * ButterKnife binding for SetProbationActivity. The constructor looks up each required view by id
 * in the inflated source and assigns it to the matching field on the activity. unbind clears those
 * fields and the stored target, and a second unbind call throws.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

/**
 * Holds the activity between binding and unbind. After unbind it is null, which marks the binding
 * as cleared.
 */
public class SetProbationActivity_ViewBinding<T extends SetProbationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SetProbationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type. The
        // field text names the field in that error.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.select_starttime_layout = Utils.findRequiredViewAsType(source, R.id.select_starttime_layout, "field 'select_starttime_layout'", RelativeLayout.class);
        target.select_stoptime_layout = Utils.findRequiredViewAsType(source, R.id.select_stoptime_layout, "field 'select_stoptime_layout'", RelativeLayout.class);
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", EaseImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
        target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
        target.starttime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'starttime'", TextView.class);
        target.stoptime = Utils.findRequiredViewAsType(source, R.id.stoptime, "field 'stoptime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException, because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.top_title = null;
        target.select_starttime_layout = null;
        target.select_stoptime_layout = null;
        target.face = null;
        target.name = null;
        target.department = null;
        target.post = null;
        target.starttime = null;
        target.stoptime = null;

        // Dropping the target also releases the activity, and it is the mark the check above
        // reads.
        this.target = null;
    }
}
