/*
 * Butter Knife binding for SelectRuleListActivity. The constructor finds three required views
 * under source by id, casts them and stores them in the activity. unbind clears those fields and
 * the target. A missing or wrongly typed view throws during construction, and a second unbind
 * throws IllegalStateException.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class SelectRuleListActivity_ViewBinding<T extends SelectRuleListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectRuleListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Id title fills top_title; the other ids match their field names.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.rule_lists = Utils.findRequiredViewAsType(source, R.id.rule_lists, "field 'rule_lists'", RecyclerView.class);
    target.Noneedpunchclock = Utils.findRequiredViewAsType(source, R.id.Noneedpunchclock, "field 'Noneedpunchclock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Must null the same three fields the constructor set.
    target.top_title = null;
    target.rule_lists = null;
    target.Noneedpunchclock = null;

    this.target = null;
  }
}
