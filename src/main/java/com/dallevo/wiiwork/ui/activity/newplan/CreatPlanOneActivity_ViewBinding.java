/*
 * Connects eleven view fields of CreatPlanOneActivity to views in its inflated layout by id and
 * clears them on unbind. The constructor resolves each id in the source view and casts it to the
 * stated type: the top bar, several LinearLayout and RelativeLayout rows, an EaseSwitchButton, an
 * ImageRecyclerview, and two RecyclerViews bound to commit and copy. Every lookup is required, so
 * a layout without one of these ids, or with one of a different type, fails when the binding is
 * built. unbind reverses this by nulling every bound field and then the target.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

public class CreatPlanOneActivity_ViewBinding<T extends CreatPlanOneActivity> implements Unbinder {
	protected T target;

	@UiThread
	public CreatPlanOneActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup names its field in the message passed along, so a missing or wrongly typed
		// view can be traced to the field it was meant for.
		target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
		target.custom_layout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'custom_layout'", LinearLayout.class);
		target.open_switch_btn = Utils.findRequiredViewAsType(source, R.id.open_switch_btn, "field 'open_switch_btn'", EaseSwitchButton.class);
		target.time_layout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'time_layout'", LinearLayout.class);
		target.drafts_layout = Utils.findRequiredViewAsType(source, R.id.drafts_layout, "field 'drafts_layout'", LinearLayout.class);
		target.next_layout = Utils.findRequiredViewAsType(source, R.id.next_layout, "field 'next_layout'", LinearLayout.class);
		target.open_layout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'open_layout'", RelativeLayout.class);
		target.copy_layout = Utils.findRequiredViewAsType(source, R.id.copy_layout, "field 'copy_layout'", RelativeLayout.class);
		target.images_layout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'images_layout'", ImageRecyclerview.class);
		// Both commit and copy are bound as RecyclerView, so the layout must declare these ids as
		// RecyclerView or a subclass of it.
		target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", RecyclerView.class);
		target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A binding can be cleared only once. A repeated call throws because target is already
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.top_title = null;
		target.custom_layout = null;
		target.open_switch_btn = null;
		target.time_layout = null;
		target.drafts_layout = null;
		target.next_layout = null;
		target.open_layout = null;
		target.copy_layout = null;
		target.images_layout = null;
		target.commit = null;
		target.copy = null;

		// Clearing target last marks this binding as used, and that is what the null check at the
		// start of unbind relies on.
		this.target = null;
	}
}
