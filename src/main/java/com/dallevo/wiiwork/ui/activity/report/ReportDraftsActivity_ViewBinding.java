/*
 * ButterKnife binding that fills the activity's two @BindView fields by looking up their ids in
 * the source view, and nulls them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class ReportDraftsActivity_ViewBinding<T extends ReportDraftsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportDraftsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'commentRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.commentRecyclerView = null;

    this.target = null;
  }
}
