/*
 * Binds EnjoyServiceActivity's fifteen annotated view fields and later clears them. The
 * constructor looks up each view by id in source and casts it to the field's type, and it fails at
 * once if any view is missing or has another type. unbind sets every one of those fields back to
 * null and then drops target, so the activity holds no references to the views.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class EnjoyServiceActivity_ViewBinding<T extends EnjoyServiceActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so the layout passed as source must contain all fifteen ids.
   */
  @UiThread
  public EnjoyServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    target.expansion = Utils.findRequiredViewAsType(source, R.id.expansion, "field 'expansion'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.capacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'capacity'", TextView.class);
    target.allCapacity = Utils.findRequiredViewAsType(source, R.id.allCapacity, "field 'allCapacity'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.allPerson = Utils.findRequiredViewAsType(source, R.id.allPerson, "field 'allPerson'", TextView.class);
    target.messageSet = Utils.findRequiredViewAsType(source, R.id.messageSet, "field 'messageSet'", TextView.class);
    target.buyRecords = Utils.findRequiredViewAsType(source, R.id.buyRecords, "field 'buyRecords'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.ProgressBar_1 = Utils.findRequiredViewAsType(source, R.id.ProgressBar_1, "field 'ProgressBar_1'", ProgressBar.class);
    target.ProgressBar_2 = Utils.findRequiredViewAsType(source, R.id.ProgressBar_2, "field 'ProgressBar_2'", ProgressBar.class);
    // The field name and the view id differ here: the field swipeRecyclerView is filled from
    // R.id.rv_list.
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'swipeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.time = null;
    target.fee = null;
    target.expansion = null;
    target.add = null;
    target.capacity = null;
    target.allCapacity = null;
    target.person = null;
    target.allPerson = null;
    target.messageSet = null;
    target.buyRecords = null;
    target.version = null;
    target.ProgressBar_1 = null;
    target.ProgressBar_2 = null;
    target.swipeRecyclerView = null;

    // Dropping target last is what marks this binding as used up for the check above.
    this.target = null;
  }
}
