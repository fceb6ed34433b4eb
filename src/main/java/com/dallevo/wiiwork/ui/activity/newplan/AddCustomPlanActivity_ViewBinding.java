/*
 * Connects the activity's three view fields to the views in its inflated layout by id and later
 * clears them. The constructor looks up title, custom_title and custom_contact in the source view,
 * and each must be present with the stated type. unbind nulls the same fields and can succeed only
 * once per binding.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class AddCustomPlanActivity_ViewBinding<T extends AddCustomPlanActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AddCustomPlanActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
		target.custom_title = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'custom_title'", EditText.class);
		target.custom_contact = Utils.findRequiredViewAsType(source, R.id.custom_contact, "field 'custom_contact'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Once target has been cleared by a first unbind, any later call throws instead of
		// silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.top_title = null;
		target.custom_title = null;
		target.custom_contact = null;

		this.target = null;
	}
}
