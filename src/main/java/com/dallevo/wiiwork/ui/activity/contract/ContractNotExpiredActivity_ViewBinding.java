/*
 * Binds the list RecyclerView and the title bar of a ContractNotExpiredActivity to its fields when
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

public class ContractNotExpiredActivity_ViewBinding<T extends ContractNotExpiredActivity>
		implements Unbinder
{
	protected T target;

	@UiThread
	public ContractNotExpiredActivity_ViewBinding(T target, View source)
	{
		this.target = target;

		// findOptionalViewAsType leaves a field null instead of throwing when the layout lacks
		// that id, which matches the @Nullable fields.
		target.recyclerView = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
		target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// After the first unbind target is null, so a second call throws IllegalStateException
		// instead of clearing the fields again.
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
