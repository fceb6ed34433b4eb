/*
 * Assigns SelectTicketActivity's title bar and list fields from the inflated layout by id, and
 * clears them on unbind.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectTicketActivity_ViewBinding<T extends SelectTicketActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectTicketActivity_ViewBinding(T target, View source) {
    this.target = target;
      target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
      // Throws if rv_list is missing or is not a RecyclerView, so layout mismatches surface at
      // bind time.
      target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'swipeRecyclerView'", RecyclerView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.top_title= null;
      target.swipeRecyclerView = null;



    // Dropping the reference lets the activity be collected after unbinding.
    this.target = null;
  }
}
