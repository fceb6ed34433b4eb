/*
 * Binds ReportCommentActivity's four annotated view fields to views found by id in a source view,
 * and sets them back to null on unbind.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ReportCommentActivity_ViewBinding<T extends ReportCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // has the wrong view type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    target.Head_portrait = Utils.findRequiredViewAsType(source, R.id.Head_portrait, "field 'Head_portrait'", EaseImageView.class);
    target.pinglun_content = Utils.findRequiredViewAsType(source, R.id.pinglun_content, "field 'pinglun_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.commentRecyclerView = null;
    target.Head_portrait = null;
    target.pinglun_content = null;

    // Clearing target marks the bindings as released.
    this.target = null;
  }
}
