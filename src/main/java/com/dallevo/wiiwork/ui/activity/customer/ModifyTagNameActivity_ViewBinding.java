/*
 * Butter Knife binding that fills the activity's three @BindView fields from the inflated view and
 * clears them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ModifyTagNameActivity_ViewBinding<T extends ModifyTagNameActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source, so the layout must contain title, edit
   * and tiptext before initData uses them.
   */
  @UiThread
  public ModifyTagNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.tiptext = Utils.findRequiredViewAsType(source, R.id.tiptext, "field 'tiptext'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.edit = null;
    target.tiptext = null;

    this.target = null;
  }
}
