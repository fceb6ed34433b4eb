/*
 * Wires the activity's title bar and list fields to views in the inflated layout, and nulls them
 * again on unbind. Both lookups are optional, so a missing id leaves the field null instead of
 * throwing.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class BirthdayListActivity_ViewBinding<T extends BirthdayListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BirthdayListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description appears only in the error raised if the view has the wrong
    // type.
    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.list = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.list = null;

    this.target = null;
  }
}
