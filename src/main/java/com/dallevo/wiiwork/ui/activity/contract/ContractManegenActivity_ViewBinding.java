/*
 * Binds three views of a ContractManegenActivity to its fields when the binding is constructed,
 * and sets those fields back to null in unbind.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ContractManegenActivity_ViewBinding<T extends ContractManegenActivity> implements Unbinder
{
	protected T target;

	@UiThread
	public ContractManegenActivity_ViewBinding(T target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view has
		// another type, so all three views must exist with these types.
		target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
		target.permit_add_crm = Utils.findRequiredViewAsType(source, R.id.permit_add_crm, "field 'permit_add_crm'", TextView.class);
		target.custom_set = Utils.findRequiredViewAsType(source, R.id.custom_set, "field 'custom_set'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// Setting target to null at the end makes a second unbind throw IllegalStateException. The
		// field resets drop the activity's references to the bound views.
		T target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.top_title = null;
		target.permit_add_crm = null;
		target.custom_set = null;

		this.target = null;
	}
}
