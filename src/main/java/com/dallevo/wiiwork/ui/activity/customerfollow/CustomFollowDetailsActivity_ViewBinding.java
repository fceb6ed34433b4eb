/*
 * Butter Knife binding that fills the view fields of a CustomFollowDetailsActivity from a root
 * view and clears them again. The constructor looks up each view by id and casts it to the field's
 * type. unbind sets those fields and its own target reference to null, so it can run only once.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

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

public class CustomFollowDetailsActivity_ViewBinding<T extends CustomFollowDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomFollowDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field names differ from the ids: top_title comes from R.id.title and commentRecyclerView
    // from R.id.swipeRecyclerView.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    target.Head_portrait = Utils.findRequiredViewAsType(source, R.id.Head_portrait, "field 'Head_portrait'", EaseImageView.class);
    target.pinglun_content = Utils.findRequiredViewAsType(source, R.id.pinglun_content, "field 'pinglun_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.commentRecyclerView = null;
    target.Head_portrait = null;
    target.pinglun_content = null;

    this.target = null;
  }
}
