/*
 * Wires the leave-management screen's views into its activity and releases them again. The
 * constructor looks up five views by id inside the given root view and assigns each one to the
 * matching field of the target. A view that is missing or has another type makes the lookup fail,
 * so the source layout must contain all five. unbind nulls those same fields and then drops the
 * target.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class LeaveManageActivity_ViewBinding<T extends LeaveManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaveManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.time_layout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'time_layout'", LinearLayout.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.query = null;
    target.time_layout = null;
    target.right_tv = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
