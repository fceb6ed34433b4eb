/*
 * Binds and releases CustomTagsActivity's four views: the constructor finds the title bar, both
 * lists and the create button in the source view and assigns them to the target, and unbind sets
 * those fields and the stored target back to null.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class CustomTagsActivity_ViewBinding<T extends CustomTagsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CustomTagsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups: a missing or wrongly typed view makes the binding throw instead of
        // leaving a null field.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.sort_list = Utils.findRequiredViewAsType(source, R.id.sort_list, "field 'sort_list'", RecyclerView.class);
        target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.list = null;
        target.sort_list = null;
        target.create = null;

        this.target = null;
    }
}
