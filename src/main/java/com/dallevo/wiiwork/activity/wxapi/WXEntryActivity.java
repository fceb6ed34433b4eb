/*
 * Empty subclass of the social-sharing library's WXCallbackActivity, so all its behaviour is
 * inherited.
 */
package com.dallevo.wiiwork.activity.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{


}
