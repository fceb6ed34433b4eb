/*
 * Binds the activity's title bar and record list from the inflated source view when it is
 * constructed, and sets them back to null on unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class MobilizationPersonnelRecordActivity_ViewBinding<T extends MobilizationPersonnelRecordActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MobilizationPersonnelRecordActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the source view or the view is
		// not of the given type.
		target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
		target.record_list = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'record_list'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.top_title = null;
		target.record_list = null;

		this.target = null;
	}
}
