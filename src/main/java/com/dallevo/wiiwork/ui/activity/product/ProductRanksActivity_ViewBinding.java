/*
 * Binds the ranking list and the title bar of ProductRanksActivity and clears both on unbind. Both
 * lookups are required, so a layout missing either id fails while binding.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ProductRanksActivity_ViewBinding<T extends ProductRanksActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ProductRanksActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rank_List = Utils.findRequiredViewAsType(source, R.id.rank_List, "field 'rank_List'", RecyclerView.class);
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rank_List = null;
        target.top_title = null;

        this.target = null;
    }
}
