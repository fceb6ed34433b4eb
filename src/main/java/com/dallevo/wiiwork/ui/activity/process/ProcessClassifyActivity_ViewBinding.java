/*
 * Ties ProcessClassifyActivity's title bar, label list and add button to views in source by
 * resource id, and clears them again in unbind. Each lookup throws if its view is missing or of
 * another class. A second unbind throws because target is already null.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ProcessClassifyActivity_ViewBinding<T extends ProcessClassifyActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ProcessClassifyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.classify_lists = Utils.findRequiredViewAsType(source, R.id.classify_lists, "field 'classify_lists'", RecyclerView.class);
        target.add_layout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'add_layout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.classify_lists = null;
        target.add_layout = null;

        // Nulled after the fields so that any further unbind call hits the guard above.
        this.target = null;
    }
}
