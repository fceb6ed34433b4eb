/*
 * Binds a tag name to a TagManager result callback. When the tag operation reports back,
 * MainActivity.logTagResult receives that tag together with the success flag and the result
 * object, so each tag needs its own instance.
 */
package com.dallevo.wiiwork.ui.activity;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

final class MainActivityTagCallback implements TagManager.TCallBack {
  private final MainActivity activity;

  /**
   * Fixed at creation and passed unchanged to logTagResult on every callback.
   */
  private final String tag;

  private MainActivityTagCallback(MainActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }

  @java.lang.Override
  public void onMessage(boolean arg0, ITagManager.Result arg1) {
    activity.logTagResult(tag,arg0,arg1);
  }

  public static TagManager.TCallBack create(MainActivity activity, String tag) {
    return new MainActivityTagCallback(activity, tag);
  }
}
