/*
 * Binds the order detail activity's view fields to views in the inflated layout, and clears them
 * again on unbind. The constructor resolves each id with findRequiredViewAsType, which throws if a
 * view is missing or has another type. The layout must therefore contain all eight ids.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class OrderInformationMoreActivity_ViewBinding<T extends OrderInformationMoreActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderInformationMoreActivity_ViewBinding(T target, View source) {
        // The target is kept only so that unbind can null the same fields later.
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.custom_view=Utils.findRequiredViewAsType(source,R.id.custom_view, "field 'custom_view'", LinearLayout.class);
        target.remarks=Utils.findRequiredViewAsType(source,R.id.remark, "field 'remarks'", TextView.class);
        target.price=Utils.findRequiredViewAsType(source,R.id.price, "field 'price'", TextView.class);
        target.btime=Utils.findRequiredViewAsType(source,R.id.btime, "field 'btime'", TextView.class);
        target.hold_name=Utils.findRequiredViewAsType(source,R.id.hold_name, "field 'hold_name'", TextView.class);
        target.customerName=Utils.findRequiredViewAsType(source,R.id.customerName, "field 'customerName'", TextView.class);
        target.order_code=Utils.findRequiredViewAsType(source,R.id.order_code, "field 'order_code'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.top_title = null;
        target.custom_view=null;
        target.remarks=null;
        target.price=null;
        target.btime=null;
        target.hold_name=null;
        target.customerName=null;
        target.order_code=null;

        // Dropping the target reference releases the activity and marks the binding as cleared.
        this.target = null;
    }
}
