/*
 * Binds the list RecyclerView and the title bar of a SelectContractListActivity to its fields when
 * the binding is constructed, and sets both fields back to null in unbind.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectContractListActivity_ViewBinding<T extends SelectContractListActivity>
		implements Unbinder
{
	protected T target;

	@UiThread
	public SelectContractListActivity_ViewBinding(T target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws if the layout lacks the id or the view has another type,
		// so both views must be present with these types.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
		target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// Setting target to null at the end makes a repeated unbind throw IllegalStateException
		// instead of silently clearing the fields again.
		T target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.recyclerView = null;
		target.top_title = null;

		this.target = null;
	}
}
