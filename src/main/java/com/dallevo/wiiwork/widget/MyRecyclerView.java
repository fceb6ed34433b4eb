/*
 * A RecyclerView that ignores its parent's height limit and measures tall enough to lay out all
 * its items.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //重写onMeasure方法，重新制定新的测量规格
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {

        //高度使用最大值的AT_MOST规格，使列表内容全部展开

        int expandSpec =
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // Only the height spec is replaced. Shifting MAX_VALUE right by 2 keeps the size within
        // the bits that MeasureSpec leaves beside its two mode bits.
        super.onMeasure(widthSpec, expandSpec);

    }
}
