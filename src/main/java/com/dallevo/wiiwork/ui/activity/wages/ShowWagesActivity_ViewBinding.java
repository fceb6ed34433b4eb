/*
 * Binds ShowWagesActivity's top_title and custom_layout. The constructor looks both up in the
 * source view by id and type. unbind clears them and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.wages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ShowWagesActivity_ViewBinding<T extends ShowWagesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowWagesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and names
    // the field in its error message.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.custom_layout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'custom_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once; failing here stops a repeated unbind from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.custom_layout = null;

    this.target = null;
  }
}
