/*
 * Sets one shared icon typeface on every instance; the font is read from assets once per process,
 * when the first instance is built, and kept in static fields.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws its text with the app's icon font (assets/iconfont.ttf), so an icon is
 * set as a character. Without the font file it shows the text in the default face.
 */
public class AliTextview extends TextView {

    private static Typeface iconFont;
    /**
     * Set before the load is tried, so a failed load is never retried and later views keep the
     * default face.
     */
    private static boolean fontLoaded;

    public AliTextview(Context context) {
        super(context);
        init(context);
    }

    public AliTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AliTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (!fontLoaded) {
            fontLoaded = true;
            try {
                // createFromAsset throws a RuntimeException when the asset cannot be read, and the
                // catch below then leaves iconFont null.
                iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                iconFont = null;
            }
        }
        if (iconFont != null) {
            setTypeface(iconFont);
        }
    }
}
