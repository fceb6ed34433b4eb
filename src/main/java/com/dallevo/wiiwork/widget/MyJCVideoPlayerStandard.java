/*
 * Puts the library's standard video player into layouts under this package's name and adds no
 * behaviour of its own; both constructors only pass their arguments on.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The video player of the video screen (the library's standard player, placed from layouts).
 */
public class MyJCVideoPlayerStandard extends JCVideoPlayerStandard {

    public MyJCVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
