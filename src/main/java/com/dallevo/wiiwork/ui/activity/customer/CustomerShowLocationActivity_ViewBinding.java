/*
 * Butter Knife binding for CustomerShowLocationActivity that binds only the title bar: the
 * constructor looks up R.id.title as a TopBarView and stores it in top_title, while the activity
 * finds its MapView itself in initData. unbind clears top_title and the target, so calling it
 * twice throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class CustomerShowLocationActivity_ViewBinding<T extends CustomerShowLocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerShowLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;

    this.target = null;
  }
}
