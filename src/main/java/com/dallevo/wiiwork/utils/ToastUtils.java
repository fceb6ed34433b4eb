/*
 * Shows a short toast with the given text in the given context.
 */
package com.dallevo.wiiwork.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
