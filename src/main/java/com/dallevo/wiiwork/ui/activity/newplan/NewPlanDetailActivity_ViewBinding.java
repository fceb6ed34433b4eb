/*
 * Binds the four @BindView fields of NewPlanDetailActivity to views found by id in the given
 * source view, and clears them again on unbind.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

public class NewPlanDetailActivity_ViewBinding<T extends NewPlanDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewPlanDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, naming the field in the message.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'commentRecyclerView'", MyRecyclerView.class);
    target.fasong = Utils.findRequiredViewAsType(source, R.id.fasong, "field 'fasong'", TextView.class);
    target.pinglun_content = Utils.findRequiredViewAsType(source, R.id.pinglun_content, "field 'pinglun_content'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.commentRecyclerView = null;
    target.fasong = null;
    target.pinglun_content = null;

    this.target = null;
  }
}
