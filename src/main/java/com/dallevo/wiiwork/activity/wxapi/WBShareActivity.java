/*
 * Empty subclass of the social-sharing library's WBShareCallBackActivity, so all its behaviour is
 * inherited.
 */
package com.dallevo.wiiwork.activity.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{

}
