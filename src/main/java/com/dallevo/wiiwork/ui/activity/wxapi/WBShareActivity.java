/*
 * Empty activity whose behaviour comes entirely from the social library's WBShareCallBackActivity
 * base class.
 */
package com.dallevo.wiiwork.ui.activity.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
