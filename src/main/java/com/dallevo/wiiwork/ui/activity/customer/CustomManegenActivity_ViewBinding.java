/*
 * Fills the four view fields of CustomManegenActivity from the source view by id and clears them
 * again in unbind.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class CustomManegenActivity_ViewBinding<T extends CustomManegenActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CustomManegenActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.permit_add_crm = Utils.findRequiredViewAsType(source, R.id.permit_add_crm, "field 'permit_add_crm'", TextView.class);
        target.custom_set = Utils.findRequiredViewAsType(source, R.id.custom_set, "field 'custom_set'", TextView.class);
        target.label_set = Utils.findRequiredViewAsType(source, R.id.label_set, "field 'label_set'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title = null;
        target.permit_add_crm = null;
        target.custom_set = null;
        target.label_set = null;
    }
}
