/*
 * Butter Knife binding for the customer selection activity: the constructor finds each view by id
 * in the source view and stores it in the activity's fields, and unbind sets them back to null.
 * Only top_title and recyclerview are required; the rest stay null when the layout lacks them.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;

/**
 * View binding for {@link SelectCustomerMultiselectActivity}.
 */
public class SelectCustomerMultiselectActivity_ViewBinding<T extends SelectCustomerMultiselectActivity>
        implements Unbinder {
    /**
     * The bound activity; null after unbind.
     */
    protected T target;

    @UiThread
    public SelectCustomerMultiselectActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Optional views are injected with @Nullable and may be null on some layouts.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'",
                TopBarView.class);
        target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'",
                TextView.class);
        target.filter_dropdown = Utils.findOptionalViewAsType(source, R.id.filter_dropdown,
                "field 'filter_dropdown'",
                DropdownMenu.class);
        target.sort_dropdown = Utils.findOptionalViewAsType(source, R.id.sort_dropdown,
                "field 'sort_dropdown'", DropdownMenu.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview,
                "field 'recyclerview'",
                RecyclerView.class);
        target.search_layout = Utils.findOptionalViewAsType(source, R.id.search_layout,
                "field 'search_layout'", LinearLayout.class);
        target.back = Utils.findOptionalViewAsType(source, R.id.back, "field 'back'",
                TextView.class);
        target.search_content = Utils.findOptionalViewAsType(source, R.id.search_content,
                "field 'search_content'", EditText.class);
        target.title2 = Utils.findOptionalViewAsType(source, R.id.title2, "field 'title2'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.search = null;
        target.filter_dropdown = null;
        target.sort_dropdown = null;
        target.recyclerview = null;
        target.search_layout = null;
        target.back = null;
        target.search_content = null;
        target.title2 = null;

        // Clearing target marks this binding as unbound, which the check above relies on.
        this.target = null;
    }
}
