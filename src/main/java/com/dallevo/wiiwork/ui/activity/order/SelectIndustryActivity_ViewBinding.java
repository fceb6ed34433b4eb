/*
 * Butterknife binding for the industry picker. The constructor finds the title bar and both
 * recycler views in the root view and assigns them to the activity, and unbind nulls them again.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectIndustryActivity_ViewBinding<T extends SelectIndustryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectIndustryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the required id is missing or has another type, and the error names
        // the quoted field.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.recyclerview = null;
        target.tabs = null;

        this.target = null;
    }
}
