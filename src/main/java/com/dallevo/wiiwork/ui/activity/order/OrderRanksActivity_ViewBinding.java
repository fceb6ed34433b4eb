/*
 * Binds OrderRanksActivity's views: the constructor looks up the list and title bar by id in the
 * source view and assigns them to the activity's fields, and unbind clears them again. Each lookup
 * is required, so a layout missing either id fails at bind time. A second unbind throws because
 * target is already null.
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

public class OrderRanksActivity_ViewBinding<T extends OrderRanksActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderRanksActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rank_List = Utils.findRequiredViewAsType(source, R.id.rank_List, "field 'rank_List'", RecyclerView.class);
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rank_List = null;
        target.top_title = null;

        this.target = null;
    }
}
