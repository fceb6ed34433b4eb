/*
 * Assigns the three view fields of SecurityVerificationActivity from the inflated layout by id,
 * and nulls them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

public class SecurityVerificationActivity_ViewBinding<T extends SecurityVerificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SecurityVerificationActivity_ViewBinding(T target, View source) {
    this.target = target;
      // Each lookup throws if the id is missing or the view has another type, so a layout change
      // fails at bind time, not on first use.
      target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
      target.input_code = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'input_code'", ClearEditText.class);
      target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", Button.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.top_title= null;
      target.input_code = null;
      target.code = null;



    // Releasing the target lets the activity be collected after unbinding.
    this.target = null;
  }
}
