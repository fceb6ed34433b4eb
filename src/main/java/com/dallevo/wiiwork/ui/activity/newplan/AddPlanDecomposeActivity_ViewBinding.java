/*
 * Connects the four view fields of AddPlanDecomposeActivity to views in its inflated layout by id
 * and clears them again. The constructor requires title, selecet_layout, target_names and remark
 * to exist in the source view with the stated types. unbind nulls the same fields and then the
 * target, so each binding can be cleared only once.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class AddPlanDecomposeActivity_ViewBinding<T extends AddPlanDecomposeActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AddPlanDecomposeActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
		target.selecet_layout = Utils.findRequiredViewAsType(source, R.id.selecet_layout, "field 'selecet_layout'", LinearLayout.class);
		target.target_names = Utils.findRequiredViewAsType(source, R.id.target_names, "field 'target_names'", TextView.class);
		target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields drops the activity's references to its views. Any use of them after
		// unbind sees null.
		target.top_title = null;
		target.selecet_layout = null;
		target.target_names = null;
		target.remark = null;

		this.target = null;
	}
}
