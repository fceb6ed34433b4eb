/*
 * Looks up the fragment's view fields by id in the inflated root and nulls them again on unbind.
 * Required views throw if the layout lacks them; the dropdown is looked up as optional.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

public class FollowMineFragment_ViewBinding<T extends FollowMineFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FollowMineFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerview'", RecyclerView.class);
        // An optional lookup leaves the field null when the layout has no such id, which matches
        // its @Nullable field.
        target.dm_dropdown = Utils.findOptionalViewAsType(source, R.id.dm_dropdown, "field 'dm_dropdown'", DropdownMenu.class);
        target.lay_fresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'lay_fresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.search = null;
        target.recyclerview = null;
        target.dm_dropdown = null;
        target.lay_fresh = null;

        // Dropping the reference stops the binding from holding on to the fragment after its views
        // are released.
        this.target = null;
    }
}
