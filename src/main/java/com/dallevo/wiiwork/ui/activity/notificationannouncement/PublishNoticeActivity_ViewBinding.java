/*
 * Butter Knife binding for PublishNoticeActivity. The constructor looks up each of the seven views
 * by id in the given root and assigns it to the matching activity field, and unbind sets those
 * fields back to null. Utils.findRequiredViewAsType fails with a message naming the field when a
 * view is missing or has the wrong type.
 */
package com.dallevo.wiiwork.ui.activity.notificationannouncement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.FileEditText;

public class PublishNoticeActivity_ViewBinding<T extends PublishNoticeActivity> implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public PublishNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source, not the activity, so source must be the inflated layout that
    // holds these ids.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.notice_title = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'notice_title'", ClearEditText.class);
    target.fileedittext = Utils.findRequiredViewAsType(source, R.id.fileedittext, "field 'fileedittext'", FileEditText.class);
    target.recipient_layout = Utils.findRequiredViewAsType(source, R.id.recipient_layout, "field 'recipient_layout'", RelativeLayout.class);
    target.recipient = Utils.findRequiredViewAsType(source, R.id.recipient, "field 'recipient'", TextView.class);
    target.IS_ALL_switch_btn = Utils.findRequiredViewAsType(source, R.id.IS_ALL_switch_btn, "field 'IS_ALL_switch_btn'", EaseSwitchButton.class);
    target.SMS_switch_btn = Utils.findRequiredViewAsType(source, R.id.SMS_switch_btn, "field 'SMS_switch_btn'", EaseSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.notice_title = null;
    target.fileedittext = null;
    target.recipient_layout = null;
    target.recipient = null;
    target.IS_ALL_switch_btn = null;
    target.SMS_switch_btn = null;

    // Drops the reference so this binding no longer keeps the activity reachable.
    this.target = null;
  }
}
