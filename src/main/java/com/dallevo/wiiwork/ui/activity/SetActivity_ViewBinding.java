/*
 * Connects SetActivity's view fields to the views in a given layout and later clears them. The
 * constructor looks up each id in source, requires the view to exist with the expected type, and
 * writes it straight into the target's fields, which is why those fields cannot be private. unbind
 * drops every reference and the target itself, so it can run only once.
 */
package com.dallevo.wiiwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing from the
    // layout or has another view type, so the layout and the field types must stay in step.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'newPass'", RelativeLayout.class);
    target.personinformation = Utils.findRequiredViewAsType(source, R.id.personinformation, "field 'personinformation'", RelativeLayout.class);
    target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", RelativeLayout.class);
    target.Notifications = Utils.findRequiredViewAsType(source, R.id.Notifications, "field 'Notifications'", RelativeLayout.class);
    target.log_out = Utils.findRequiredViewAsType(source, R.id.log_out, "field 'log_out'", TextView.class);
    target.newVersion = Utils.findRequiredViewAsType(source, R.id.newVersion, "field 'newVersion'", ImageView.class);
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.editphone = Utils.findRequiredViewAsType(source, R.id.editphone, "field 'editphone'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.newPass = null;
    target.personinformation = null;
    target.news = null;
    target.Notifications = null;
    target.log_out = null;
    target.newVersion = null;
    target.textView14 = null;
    target.version_tv = null;
    target.editphone = null;

    this.target = null;
  }
}
