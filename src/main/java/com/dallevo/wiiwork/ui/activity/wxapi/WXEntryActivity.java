/*
 * Empty activity whose behaviour comes entirely from the social library's WXCallbackActivity base
 * class.
 */
package com.dallevo.wiiwork.ui.activity.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
