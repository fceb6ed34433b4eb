/*
 * Butter Knife view binding for VideoShowActivity. The constructor finds the title bar and video
 * player in the source view and assigns them to the activity's fields. unbind clears those fields
 * and drops the target, so a binding can be unbound only once.
 */
package com.dallevo.wiiwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MyJCVideoPlayerStandard;
import com.dallevo.wiiwork.widget.TopBarView;

public class VideoShowActivity_ViewBinding<T extends VideoShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and it names
    // the quoted field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.myJCVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'myJCVideoPlayerStandard'", MyJCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.myJCVideoPlayerStandard = null;

    this.target = null;
  }
}
