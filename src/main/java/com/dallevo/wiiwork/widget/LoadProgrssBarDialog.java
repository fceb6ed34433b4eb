/*
 * A Dialog subclass showing the dialog_load_progress layout with one title line.
 */
package com.dallevo.wiiwork.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

public class LoadProgrssBarDialog extends Dialog {
	private LoadProgrssBarDialog Singal = null;
	private TextView mTitle = null;

	public LoadProgrssBarDialog(Context context, String Title, int mStyle) {
		super(context, mStyle);
		this.setContentView(R.layout.dialog_load_progress);
		mTitle = (TextView) findViewById(R.id.load_progress_title);
		mTitle.setText(Title);
	}

	@Override
	public void show() {
		if (Singal != null) {
			Singal.dismiss();
			Singal = this;
		}
		// Any exception from showing is printed and swallowed, so callers never see a failed show.
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		Singal = null;
	}

	/**
	 * 设置显示的信息
	 */
	public void setTitle(String Title) {
		// A null title leaves the current text unchanged.
		if (Title != null) {
			mTitle.setText(Title);
		}
	}
}
