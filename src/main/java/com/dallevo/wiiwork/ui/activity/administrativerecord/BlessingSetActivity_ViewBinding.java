/*
 * Copies the three views of BlessingSetActivity from a source view into its fields and clears them
 * again on unbind. Each lookup is optional, so a missing id leaves the field null instead of
 * failing.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class BlessingSetActivity_ViewBinding<T extends BlessingSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BlessingSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.recyclerview = Utils.findOptionalViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.create = Utils.findOptionalViewAsType(source, R.id.create, "field 'create'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.recyclerview = null;
    target.create = null;

    this.target = null;
  }
}
