/*
 * Binds ProductInformationActivity's two @BindView fields, the top bar and the list, from the
 * source view, and nulls them on unbind. findRequiredViewAsType throws if an id is absent or has
 * the wrong view type.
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

/**
 * 产品信息
 */
public class ProductInformationActivity_ViewBinding<T extends ProductInformationActivity> implements Unbinder {
    protected T target;


    @UiThread
    public ProductInformationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source,R.id.title,"field 'top_title'", TopBarView.class);

        target.list = Utils.findRequiredViewAsType(source,R.id.list,"field 'list'", RecyclerView.class);



    }


    @Override
    @CallSuper
    public void unbind() {
        ProductInformationActivity target = this.target;
        // A second unbind throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title=null;
        target.list=null;



        this.target = null;
    }
}
