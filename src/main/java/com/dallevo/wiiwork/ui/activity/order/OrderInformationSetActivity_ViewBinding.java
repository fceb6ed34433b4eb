/*
 * Binds the three views of the order-information settings screen into the activity's fields, and
 * nulls them on unbind. Each lookup throws if the id is missing from the layout or the view has
 * another type.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class OrderInformationSetActivity_ViewBinding<T extends OrderInformationSetActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderInformationSetActivity_ViewBinding(T target, View source) {
        // The target is stored so that unbind can clear the same three fields later.
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.add_contract=Utils.findRequiredViewAsType(source,R.id.add_contract, "field 'add_contract'", TextView.class);
        target.list_contract=Utils.findRequiredViewAsType(source,R.id.list_contract, "field 'list_contract'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.top_title = null;
        target.add_contract=null;
        target.list_contract=null;

        // Clearing target releases the activity and marks this binding as used up.
        this.target = null;
    }
}
