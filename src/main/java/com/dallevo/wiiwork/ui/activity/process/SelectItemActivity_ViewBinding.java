/*
 * Puts the TopBarView with id title and the RecyclerView with id list into a SelectItemActivity's
 * fields, and nulls them in unbind. Either required lookup throws if its id is missing or the view
 * has another type. unbind may run only once, because a second call finds target null and throws.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectItemActivity_ViewBinding<T extends SelectItemActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectItemActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check is the guard against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.list = null;

        this.target = null;
    }
}
