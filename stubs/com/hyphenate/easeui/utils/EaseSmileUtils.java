// Stand-in for the EaseUI kit's EaseSmileUtils: message text as a Spannable.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    /** The text as it is: this build has no emoticon images to put in place of the emoticon codes. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text != null ? text : "");
    }
}
