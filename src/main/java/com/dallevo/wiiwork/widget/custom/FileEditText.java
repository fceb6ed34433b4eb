/*
 * A vertical LinearLayout holding one full-width multi-line EditText of at least five lines, with
 * text starting at the top left; callers read and write content directly.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A multi-line text box for a long text (a notice's body); the text is read from content. The
 * layout's hint goes to the box.
 */
public class FileEditText extends LinearLayout {

    public EditText content;

    public FileEditText(Context context) {
        this(context, null);
    }

    public FileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new EditText(context);
        content.setGravity(Gravity.TOP | Gravity.START);
        content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        content.setMinLines(5);
        if (attrs != null) {
            // The layout's android:hint is taken as a string resource id when it is one. Otherwise
            // getAttributeResourceValue returns the default 0, and the literal text is used, or
            // null when there is no hint.
            int hint = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            if (hint != 0) {
                content.setHint(hint);
            } else {
                content.setHint(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
            }
        }
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
