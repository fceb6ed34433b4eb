/*
 * Binds the title bar, custom field container and remark view of ContractInformationMoreActivity
 * using required lookups, so a layout missing any of the three ids fails at bind time. unbind
 * nulls them, and a second unbind throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ContractInformationMoreActivity_ViewBinding<T extends ContractInformationMoreActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; that null value is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ContractInformationMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.custom_view = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'custom_view'", LinearLayout.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.custom_view = null;
    target.remarks = null;

    this.target = null;
  }
}
