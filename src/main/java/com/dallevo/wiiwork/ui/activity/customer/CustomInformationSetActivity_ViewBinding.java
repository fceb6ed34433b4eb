/*
 * Fills the five view fields of CustomInformationSetActivity by looking up each id in the source
 * view, and clears them again in unbind. findRequiredViewAsType throws when an id is missing or
 * the view has another type. Calling unbind a second time throws, because target is set to null on
 * the first call.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class CustomInformationSetActivity_ViewBinding<T extends CustomInformationSetActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CustomInformationSetActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.add_customInfo = Utils.findRequiredViewAsType(source, R.id.add_customInfo, "field 'add_customInfo'", TextView.class);
        target.add_contact = Utils.findRequiredViewAsType(source, R.id.add_contact, "field 'add_contact'", TextView.class);
        target.list_custom = Utils.findRequiredViewAsType(source, R.id.list_custom, "field 'list_custom'", MyRecyclerView.class);
        target.list_contact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'list_contact'", MyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title = null;
        target.add_customInfo = null;
        target.add_contact = null;
        target.list_custom = null;
        target.list_contact = null;
    }
}
