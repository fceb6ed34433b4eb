/*
 * ArrayAdapter with a place to keep a child-click listener, which subclasses can read from
 * mOnItemChildClickListener when they build rows. The setter only stores the reference. Nothing in
 * this class calls the listener.
 */
package com.dallevo.wiiwork.ui.adapter.base;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

public class BaseArrayAdapter<T> extends ArrayAdapter<T> {
    protected BGAOnItemChildClickListener mOnItemChildClickListener;

    public BaseArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }
}
