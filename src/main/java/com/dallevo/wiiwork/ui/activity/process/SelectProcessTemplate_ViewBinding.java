/*
 * Puts the TopBarView with id title, the template RecyclerView and the TextView with id
 * Custom_templates into a SelectProcessTemplate's fields, and nulls all three in unbind. Each
 * required lookup throws if its id is absent or the view has another type. Nothing here sets a
 * click listener, so unbind has no listeners to remove. After one unbind, target is null and a
 * second call throws.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectProcessTemplate_ViewBinding<T extends SelectProcessTemplate> implements Unbinder {
    protected T target;

    @UiThread
    public SelectProcessTemplate_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.recyclerView_template = Utils.findRequiredViewAsType(source, R.id.recyclerView_template, "field 'recyclerView_template'", RecyclerView.class);
        target.Custom_templates =  Utils.findRequiredViewAsType(source, R.id.Custom_templates, "field 'Custom_templates'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks the bindings as already cleared, and this check rejects the second
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.recyclerView_template = null;
        target.Custom_templates =  null;

        this.target = null;
    }
}
