/*
 * Connects the eight views TransferClientsActivity uses: the constructor finds each by id inside
 * source and stores it in the activity's matching field, and unbind sets the same fields back to
 * null.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class TransferClientsActivity_ViewBinding<T extends TransferClientsActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread, as the annotation marks, since it reads views from the layout.
   */
  @UiThread
  public TransferClientsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type,
    // naming the field in the message.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.reasons = Utils.findRequiredViewAsType(source, R.id.reasons, "field 'reasons'", EditText.class);
    target.transfer_layout = Utils.findRequiredViewAsType(source, R.id.transfer_layout, "field 'transfer_layout'", LinearLayout.class);
    target.select_layout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'select_layout'", LinearLayout.class);
    target.receive_layout = Utils.findRequiredViewAsType(source, R.id.receive_layout, "field 'receive_layout'", LinearLayout.class);
    target.transfer = Utils.findRequiredViewAsType(source, R.id.transfer, "field 'transfer'", TextView.class);
    target.select_custom = Utils.findRequiredViewAsType(source, R.id.select_custom, "field 'select_custom'", TextView.class);
    target.receive_name = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receive_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the activity is no longer reachable through this
    // binder even before its fields are cleared.
    this.target = null;

    target.top_title = null;
    target.reasons = null;
    target.transfer_layout = null;
    target.select_layout = null;
    target.receive_layout = null;
    target.transfer = null;
    target.select_custom = null;
    target.receive_name = null;
  }
}
