/*
 * Wires the leave row's four text views into the holder. name and type are optional and stay null
 * when absent. leaveTime and caozuo are required, so a layout lacking either one throws at bind
 * time, naming the field. unbind nulls each field and then the holder reference, after which the
 * binding counts as cleared.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class LeaveItemHolder_ViewBinding<T extends LeaveItemHolder> implements Unbinder {
  protected T holder;

  @UiThread
  public LeaveItemHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.name = Utils.findOptionalViewAsType(view, R.id.name, "field 'name'", TextView.class);
    holder.type = Utils.findOptionalViewAsType(view, R.id.type, "field 'type'", TextView.class);
    holder.leaveTime = Utils.findRequiredViewAsType(view, R.id.leaveTime, "field 'leaveTime'", TextView.class);
    holder.caozuo = Utils.findRequiredViewAsType(view, R.id.caozuo, "field 'caozuo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T holder = this.holder;
    // Calling unbind twice throws on the second call.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.name = null;
    holder.type = null;
    holder.leaveTime = null;
    holder.caozuo = null;

    this.holder = null;
  }
}
