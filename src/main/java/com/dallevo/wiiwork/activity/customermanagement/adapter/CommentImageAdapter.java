/*
 * Adds no behavior: the constructor passes everything to ImageShowAdapter, so rows bind, find
 * their ImageView and report clicks exactly as there.
 */
package com.dallevo.wiiwork.activity.customermanagement.adapter;

import android.content.Context;

import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.utils.ImageItem;

import java.util.List;

/** The pictures of a comment, shown like the picked pictures of ImageShowAdapter. */
public class CommentImageAdapter extends ImageShowAdapter {

    public CommentImageAdapter(Context context, int itemLayoutRes, List<ImageItem> images) {
        super(context, itemLayoutRes, images);
    }
}
