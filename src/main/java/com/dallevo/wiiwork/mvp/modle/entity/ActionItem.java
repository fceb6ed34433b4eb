/*
 * Holds an optional icon and a title for one action entry. The Context constructors look up the
 * drawable, and in one case also the title, from resource ids when the object is built. setItemTv
 * replaces only the title.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 描述：Perform action item.
 */
public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        this.mTitle = title;
    }

    /**
     * Leaves the icon null, so code that reads this entry must handle a missing drawable.
     */
    public ActionItem(CharSequence title) {
        this.mDrawable = null;
        this.mTitle = title;
    }

    public ActionItem(Context context, int titleId, int drawableId) {
        this.mTitle = context.getResources().getText(titleId);
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    public void setItemTv(CharSequence title) {
        this.mTitle = title;
    }
}
