/*
 * Binds ProductInformationSetActivity's three @BindView fields (top bar, add-attribute text and
 * list) from a source view, and nulls them on unbind. findRequiredViewAsType throws if an id is
 * absent or its view is not of the requested type, so the layout must contain all three.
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

public class ProductInformationSetActivity_ViewBinding<T extends ProductInformationSetActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ProductInformationSetActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source,R.id.title,"field 'top_title'", TopBarView.class);

        target.add_attribute = Utils.findRequiredViewAsType(source,R.id.add_attribute,"field 'add_attribute'", TextView.class);

        target.list = Utils.findRequiredViewAsType(source,R.id.list,"field 'list'", RecyclerView.class);


    }


    @Override
    @CallSuper
    public void unbind() {
        ProductInformationSetActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException, because target is set to null
        // at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title=null;

        target.add_attribute=null;

        target.list=null;

        this.target = null;
    }
}
