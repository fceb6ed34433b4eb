/*
 * Wires the plan row's six views into the holder. face and Title use optional lookups and stay
 * null when the layout lacks them. type_name, Name, content and multiImageView are required and
 * throw at bind time if missing. unbind nulls all six fields and then the holder reference; a
 * second unbind throws.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class PlanItemHolder_ViewBinding<T extends PlanItemHolder> implements Unbinder {
  protected T holder;

  @UiThread
  public PlanItemHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.face = Utils.findOptionalViewAsType(view, R.id.face, "field 'face'", CustomFace.class);
    holder.Title = Utils.findOptionalViewAsType(view, R.id.Title, "field 'Title'", TextView.class);
    holder.type_name = Utils.findRequiredViewAsType(view, R.id.type_name, "field 'type_name'", TextView.class);
    holder.Name = Utils.findRequiredViewAsType(view, R.id.Name, "field 'Name'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
    // The field is multiImageView but the view id is multiImagView; renaming one must not change
    // the other.
    holder.multiImageView = Utils.findRequiredViewAsType(view, R.id.multiImagView, "field 'multiImageView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.face = null;
    holder.Title = null;
    holder.type_name = null;
    holder.Name = null;
    holder.content = null;
    holder.multiImageView = null;

    this.holder = null;
  }
}
