/*
 * Binds AddOrEidtBlessingActivity's three view fields from the inflated layout and clears them on
 * unbind. top_title is looked up as optional, so it is null when the layout has no R.id.title.
 * blessWord and number are required lookups.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class AddOrEidtBlessingActivity_ViewBinding<T extends AddOrEidtBlessingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddOrEidtBlessingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The optional lookup matches the @Nullable annotation on top_title.
    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.blessWord = Utils.findRequiredViewAsType(source, R.id.blessWord, "field 'blessWord'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.blessWord = null;
    target.number = null;

    this.target = null;
  }
}
