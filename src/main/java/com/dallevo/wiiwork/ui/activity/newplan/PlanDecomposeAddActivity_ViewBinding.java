/*
 * Binds PlanDecomposeAddActivity's title bar, selection row, name label and text field from the
 * given view for ButterKnife, and unbind clears them again.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PlanDecomposeAddActivity_ViewBinding<T extends PlanDecomposeAddActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PlanDecomposeAddActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the layout or the view
        // has another type.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.selecet_layout = Utils.findRequiredViewAsType(source, R.id.selecet_layout, "field 'selecet_layout'", LinearLayout.class);
        target.target_names = Utils.findRequiredViewAsType(source, R.id.target_names, "field 'target_names'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws because target is set to null at the end. Clearing the fields
        // releases the activity's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.selecet_layout = null;
        target.target_names = null;
        target.remark = null;

        this.target = null;
    }
}
