/*
 * ButterKnife binding for TrialManagementActivity. The constructor finds each required view by id
 * in the source and assigns it to the activity field of that name. unbind nulls those fields and
 * the target, and a repeated unbind throws.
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
import com.dallevo.wiiwork.widget.TopBarView;

public class TrialManagementActivity_ViewBinding<T extends TrialManagementActivity> implements Unbinder {
    /**
     * Non-null only between binding and unbind. Null means the bindings are cleared.
     */
    protected T target;

    @UiThread
    public TrialManagementActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has the wrong type, and the quoted
        // field name appears in that error.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.positiveTime_layout = Utils.findRequiredViewAsType(source, R.id.positiveTime_layout, "field 'positiveTime_layout'", LinearLayout.class);
        target.entryTime_layout = Utils.findRequiredViewAsType(source, R.id.entryTime_layout, "field 'entryTime_layout'", LinearLayout.class);
        target.entryTime = Utils.findRequiredViewAsType(source, R.id.entryTime, "field 'entryTime'", TextView.class);
        target.positiveTime = Utils.findRequiredViewAsType(source, R.id.positiveTime, "field 'positiveTime'", TextView.class);
        target.employeeName = Utils.findRequiredViewAsType(source, R.id.employeeName, "field 'employeeName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.top_title = null;
        target.positiveTime_layout = null;
        target.entryTime_layout = null;
        target.entryTime = null;
        target.positiveTime = null;
        target.employeeName = null;

        // Clearing the target releases the activity and makes later unbind calls throw.
        this.target = null;
    }
}
