/*
 * Binds the activity's three view fields by id from a source view, and clears them again in
 * unbind. findRequiredViewAsType throws an exception naming the field when a view is missing or
 * has the wrong type. A layout without title, lay_refresh or mRecyclerView therefore stops
 * binding.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class WiiWorkAssistantActivity_ViewBinding<T extends WiiWorkAssistantActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WiiWorkAssistantActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second unbind throws instead of
        // clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.top_title = null;
        target.lay_fresh = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
