/*
 * Maps a popup gravity and direction to an animation resource: CENTER gives fades, BOTTOM gives
 * slides, and any other gravity gives -1.
 */
package com.dallevo.wiiwork.widget.bottom_listview;

import android.view.Gravity;

import com.dallevo.wiiwork.R;

public class AnimationRes {

	private static final int NONE = -1;

	static int getAnimationRes(int gravity, boolean enter){
		int res = NONE;
		int flag = enter ? 0 : 1;
		
		switch (gravity){
			case Gravity.CENTER:
				res = flag==0 ? R.anim.fade_in_center : R.anim.fade_out_center;
				break;
			case Gravity.BOTTOM:
				res = flag==0 ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
				break;
		}
		
		return res;
	}
}
