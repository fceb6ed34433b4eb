/*
 * Binds the OrderOtherFragment layout's views to the fragment's fields and releases them on
 * unbind. It follows the same lookup-then-clear pattern as the OrderMyFragment binding. It adds
 * one dropdown that may be absent from the layout.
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

public class OrderOtherFragment_ViewBinding<T extends OrderOtherFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderOtherFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups throw when the id is absent or the view's type differs, and the quoted
        // string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
        target.time_dropdown = Utils.findRequiredViewAsType(source, R.id.time_dropdown, "field 'time_dropdown'", DropdownMenu.class);
        target.state_dropdown = Utils.findRequiredViewAsType(source, R.id.state_dropdown, "field 'state_dropdown'", DropdownMenu.class);
        target.sort_dropdown = Utils.findRequiredViewAsType(source, R.id.sort_dropdown, "field 'sort_dropdown'", DropdownMenu.class);
        // Unlike the other lookups, this one accepts a layout without dm_dropdown_two and leaves
        // the field null in that case, matching the @Nullable field in the fragment.
        target.dm_dropdown_two = Utils.findOptionalViewAsType(source, R.id.dm_dropdown_two, "field 'dm_dropdown_two'", DropdownMenu.class);
        target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.time_dropdown = null;
        target.state_dropdown = null;
        target.sort_dropdown = null;
        target.dm_dropdown_two = null;
        target.lay_fresh = null;

        this.target = null;
    }
}
