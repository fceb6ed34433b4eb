/*
 * Binds EditAutographActivity's title bar and editText fields to their layout views by id and
 * type. unbind nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

public class EditAutographActivity_ViewBinding<T extends EditAutographActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditAutographActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    // The id editText must exist and be a ClearEditText, or the lookup throws with the field name
    // in its message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.editText = null;

    this.target = null;
  }
}
