/*
 * Butter Knife binding for SelectModuleActivity: the constructor finds the title bar, module list,
 * select-all box and finish button in the source view by id and assigns them to the activity's
 * fields, and unbind clears those fields.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectModuleActivity_ViewBinding<T extends SelectModuleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectModuleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view has another
        // type.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'swipeRecyclerView'", RecyclerView.class);
        target.check_layout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'check_layout'", CheckBox.class);
        target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.swipeRecyclerView = null;
        target.check_layout = null;
        target.finish = null;

        this.target = null;
    }
}
