/*
 * Connects each view field of EditClueActivity to its view by id and clears those fields again on
 * unbind. Every lookup is a required one, so if any id is missing from the inflated layout,
 * binding fails.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class EditClueActivity_ViewBinding<T extends EditClueActivity> implements Unbinder {
    protected T target;

    /**
     * Looks up each of the nine fields by its id and casts it to the field type; the description
     * string names the field in the error when a view is missing.
     */
    @UiThread public EditClueActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
        target.customerAddress_coin = Utils.findRequiredViewAsType(source, R.id.customerAddress_coin, "field 'customerAddress_coin'", ImageView.class);
        target.contacts_list = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", MyRecyclerView.class);
        target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
        target.custom_tag_view = Utils.findRequiredViewAsType(source, R.id.custom_tag_view, "field 'custom_tag_view'", LinearLayout.class);
        target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", EditText.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", EditText.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", EditText.class);
        target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customerAddress, "field 'customerAddress'", EditText.class);
    }

    /**
     * Clears all nine view fields and then the target, so a second call finds the target null and
     * throws IllegalStateException.
     */
    @Override @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.top_title = null;
        target.customerAddress_coin = null;
        target.contacts_list = null;
        target.custom_view = null;
        target.custom_tag_view = null;
        target.remarks = null;
        target.customerName = null;
        target.companyName = null;
        target.customerAddress = null;

        this.target = null;
    }
}
