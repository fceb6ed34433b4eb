/*
 * Ties ProcessManagementActivity's title bar, rule list and create button to views in source by
 * resource id, and clears them in unbind. Any missing or mistyped view throws in the constructor.
 * unbind throws if the bindings were already cleared.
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

public class ProcessManagementActivity_ViewBinding<T extends ProcessManagementActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ProcessManagementActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.recyclerView = null;
        target.create = null;

        // Dropped last, which turns later unbind calls into the IllegalStateException above.
        this.target = null;
    }
}
