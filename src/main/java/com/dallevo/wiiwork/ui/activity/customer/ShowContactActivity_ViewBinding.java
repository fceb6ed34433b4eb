/*
 * Binds ShowContactActivity's top_title and custom_view by id when constructed and nulls them in
 * unbind; a second unbind throws IllegalStateException because the target is already cleared.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ShowContactActivity_ViewBinding<T extends ShowContactActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so a missing view or a wrong type fails at bind time.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.custom_view = null;
  }
}
