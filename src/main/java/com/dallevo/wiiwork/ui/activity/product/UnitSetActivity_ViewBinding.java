/*
 * Binds UnitSetActivity's four view fields from a source view by id; Utils.findRequiredViewAsType
 * fails when a view is missing or of the wrong type. unbind nulls those fields again and clears
 * the stored target.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

public class UnitSetActivity_ViewBinding<T extends UnitSetActivity> implements Unbinder
{
    protected T target;

    @UiThread
    public UnitSetActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.list, "field 'lv'", DragSortListView.class);
        target.default_list = Utils.findRequiredViewAsType(source, R.id.default_list, "field 'default_list'", RecyclerView.class);
        target.add_unit = Utils.findRequiredViewAsType(source, R.id.add_unit, "field 'add_unit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;

        // A second unbind throws here, because the first call set target to null at its end.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.top_title = null;
        target.lv = null;
        target.default_list = null;
        target.add_unit = null;

        this.target = null;
    }
}
