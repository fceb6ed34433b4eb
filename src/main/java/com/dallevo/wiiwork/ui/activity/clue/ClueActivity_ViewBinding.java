/*
 * Binds ClueActivity's toolbar, tab radio group and its four radio buttons from the inflated
 * layout into the activity's fields. findRequiredViewAsType fails at bind time if an id is missing
 * or the view has another type, so every id must exist in the layout even when a button is later
 * hidden. unbind nulls each field and the target, and a second call throws IllegalStateException.
 * The activity depends on these fields being set before initData runs, because initData reads all
 * of them.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;

public class ClueActivity_ViewBinding<T extends ClueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClueActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myCustom = Utils.findRequiredViewAsType(source, R.id.myCustom, "field 'myCustom'", RadioButton.class);
    target.seeCustom = Utils.findRequiredViewAsType(source, R.id.seeCustom, "field 'seeCustom'", RadioButton.class);
    target.clueLog = Utils.findRequiredViewAsType(source, R.id.clueLog, "field 'clueLog'", RadioButton.class);
    target.dataAnalysis = Utils.findRequiredViewAsType(source, R.id.dataAnalysis, "field 'dataAnalysis'", RadioButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.toolbar = null;
    target.myCustom = null;
    target.seeCustom = null;
    target.clueLog = null;
    target.dataAnalysis = null;

    this.target = null;
  }
}
