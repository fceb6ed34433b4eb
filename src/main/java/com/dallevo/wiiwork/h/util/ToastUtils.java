/*
 * Thin wrappers over Toast.makeText that show a toast only while the static enabled flag is true.
 * Each call builds a new Toast from the given context and shows it at once, and showCenter also
 * moves its toast to the middle of the screen.
 */
package com.dallevo.wiiwork.h.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类<br/>
 * 默认弹出时间和内容
 */

public class ToastUtils
{
	/**
	 * Public and mutable. Every method here checks it before building a Toast, so setting it to
	 * false silences all of them at once.
	 */
	public static boolean enabled = true;

	/**
	 * showShort(（参数是字符串或int）内容) <br/><br/>
	 */
	public static void showShort(Context context, CharSequence text)
	{
		if (enabled)
		{
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showShort(Context context, int id)
	{
		if (enabled)
		{
			// The int overloads take a string resource id. makeText resolves it and throws
			// Resources.NotFoundException when no such resource exists.
			Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLong(Context context, CharSequence text)
	{
		if (enabled)
		{
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}

	public static void showLong(Context context, int id)
	{
		if (enabled)
		{
			Toast.makeText(context, id, Toast.LENGTH_LONG).show();
		}
	}

	public static void show(Context context, CharSequence text, int duration)
	{
		if (enabled)
		{
			// duration is passed through unchanged; Toast.LENGTH_SHORT and Toast.LENGTH_LONG are
			// the values makeText expects.
			Toast.makeText(context, text, duration).show();
		}
	}

	public static void show(Context context, int id, int duration)
	{
		if (enabled)
		{
			Toast.makeText(context, id, duration).show();
		}
	}

	/**
	 * Short toast placed in the middle of the screen.
	 */
	public static void showCenter(Context context, CharSequence text)
	{
		if (enabled)
		{
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			// Gravity.CENTER with zero x and y offsets puts the toast in the middle of the screen.
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
