/*
 * Wires the three text views of the application row into the holder. Each lookup is optional, so a
 * view missing from the layout leaves its field null instead of failing at bind time. unbind nulls
 * the three fields and then the holder reference.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class ProcessMineItemHolder_ViewBinding<T extends ProcessMineItemHolder> implements Unbinder {
  protected T holder;

  @UiThread
  public ProcessMineItemHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.time = Utils.findOptionalViewAsType(view, R.id.time, "field 'time'", TextView.class);
    holder.task = Utils.findOptionalViewAsType(view, R.id.task, "field 'task'", TextView.class);
    holder.state = Utils.findOptionalViewAsType(view, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T holder = this.holder;
    // Calling unbind a second time throws, because the holder is already gone.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.time = null;
    holder.task = null;
    holder.state = null;

    this.holder = null;
  }
}
