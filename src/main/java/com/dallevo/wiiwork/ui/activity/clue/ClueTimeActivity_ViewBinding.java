/*
 * Butter Knife binding that fills ClueTimeActivity's title bar and text field from the inflated
 * source, throwing if either required view is missing. unbind nulls both, and it throws
 * IllegalStateException if called a second time.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ClueTimeActivity_ViewBinding<T extends ClueTimeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClueTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.strip = Utils.findRequiredViewAsType(source, R.id.strip, "field 'strip'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.strip = null;

    this.target = null;
  }
}
