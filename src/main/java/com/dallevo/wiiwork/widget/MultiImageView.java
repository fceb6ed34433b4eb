/*
 * Lays out one square ImageView per photo in a custom ViewGroup. setList rebuilds the children,
 * and onMeasure and onLayout share cellSize so sizes and positions agree. A photo already held as
 * a bitmap is shown directly; otherwise its url is loaded with Glide. Click listeners capture the
 * index at build time and read the listener field on each tap, so a listener set later still
 * applies.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos of a post: one photo large, several in a grid of three per row, all square. Tapping a
 * photo reports its view and index.
 */
public class MultiImageView extends ViewGroup {

    private static final int COLUMNS = 3;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A copy of the list given to setList; the caller's list is not kept.
     */
    private final List<PhotoInfo> imagesList = new ArrayList<>();
    private final int gap;
    private ItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp gap between cells, e.g. 8 px at density 2.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setList(List<PhotoInfo> lists) {
        imagesList.clear();
        if (lists != null) {
            imagesList.addAll(lists);
        }
        removeAllViews();
        for (int i = 0; i < imagesList.size(); i++) {
            addView(createImageView(imagesList.get(i), i));
        }
        requestLayout();
    }

    private ImageView createImageView(PhotoInfo photo, final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        if (photo.bitmap != null) {
            imageView.setImageBitmap(photo.bitmap);
        } else if (photo.url != null) {
            Glide.with(getContext()).load(photo.url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
        }
        return imageView;
    }

    /** Side of one square: two thirds of the width for a single photo, else a third less the gaps. */
    private int cellSize(int width) {
        if (getChildCount() == 1) {
            // With width 300, a single photo gets a 200 px square placed at the left.
            return width * 2 / 3;
        }
        // Three photos in width 300 with an 8 px gap: (300 - 16) / 3 = 94 px each.
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // With no photos, or no width yet, the view takes no height.
        if (count == 0 || width == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Rows round up: 4 photos give 2 rows, and the height is 2 × 94 + 8 = 196 with the numbers
        // above.
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width given at layout, so the cells match onMeasure when it equals the measured
        // width.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 lands in column 1 and row 1, so both left and top are cell + gap.
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
