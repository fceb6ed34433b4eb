/*
 * Generic RecyclerView adapter base that holds the row list, a child-click listener and an
 * item-event listener, for subclasses to bind rows from mData and fire the listeners. The list
 * starts empty. setData replaces it by reference, and getData creates a new empty list if null was
 * set.
 */
package com.dallevo.wiiwork.ui.adapter.base;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.dallevo.wiiwork.listener.ItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于列表适配
 *
 * @param <T>  适配数据类型
 * @param <VH> viewHolder
 */
public abstract class RecyclerListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<T> mData = new ArrayList<>();


    protected BGAOnItemChildClickListener mOnItemChildClickListener;

    protected ItemListener mItemEventListener;

    public List<T> getData() {
        if (mData == null) mData = new ArrayList<>();
        return mData;
    }

    public void setData(List<T> data) {
        this.mData = data;
    }

    public void setItemEventListener(ItemListener listener) {
        this.mItemEventListener = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

}
