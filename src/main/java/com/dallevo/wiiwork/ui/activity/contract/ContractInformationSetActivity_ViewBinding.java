/*
 * Binds the three views the attribute settings screen uses, by id, when the binding is created,
 * and clears them on unbind. findRequiredViewAsType requires each view to exist in the inflated
 * layout with the stated type; the quoted string names the field in the error raised otherwise.
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ContractInformationSetActivity_ViewBinding<T extends ContractInformationSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContractInformationSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.add_contract = Utils.findRequiredViewAsType(source, R.id.add_contract, "field 'add_contract'", TextView.class);
    target.list_contract = Utils.findRequiredViewAsType(source, R.id.list_contract, "field 'list_contract'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.add_contract = null;
    target.list_contract = null;

    this.target = null;
  }
}
