/*
 * Wires the views of the OrderMyFragment layout into the fragment's fields and clears them again.
 * The constructor looks up each view by id inside the given root and casts it to the field's type.
 * unbind nulls the same fields, so the fragment must not use them afterwards.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class OrderMyFragment_ViewBinding<T extends OrderMyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderMyFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
        target.time_dropdown = Utils.findRequiredViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
        target.state_dropdown = Utils.findRequiredViewAsType(source, R.id.state_dropdown, "field 'state_dropdown'", DropdownMenu.class);
        target.sort_dropdown = Utils.findRequiredViewAsType(source, R.id.sort_dropdown, "field 'sort_dropdown'", DropdownMenu.class);
        target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.time_dropdown = null;
        target.state_dropdown = null;
        target.sort_dropdown = null;
        target.lay_fresh = null;

        this.target = null;
    }
}
