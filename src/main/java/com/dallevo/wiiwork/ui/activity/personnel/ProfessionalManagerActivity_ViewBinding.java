/*
 * Binds the activity's title bar and swipe list from the inflated source view when it is
 * constructed, and sets both back to null on unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;

/**
 * 职称管理
 */
public class ProfessionalManagerActivity_ViewBinding<T extends ProfessionalManagerActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ProfessionalManagerActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
		// The list must be a SwapRecyclerView; findRequiredViewAsType throws if the id is missing
		// or the view has another type.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mRecyclerView'", SwapRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.top_title = null;
		target.mRecyclerView = null;

		this.target = null;
	}
}
