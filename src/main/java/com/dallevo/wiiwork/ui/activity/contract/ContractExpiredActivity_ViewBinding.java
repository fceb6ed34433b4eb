/*
 * Fills the list and top bar fields of a ContractExpiredActivity from views found inside a given
 * source view, and nulls both fields on unbind.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ContractExpiredActivity_ViewBinding<T extends ContractExpiredActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContractExpiredActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookup: a missing id leaves the field null instead of throwing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.mFilterContentView, "field 'recyclerView'", RecyclerView.class);
    target.top_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.top_title = null;

    this.target = null;
  }
}
