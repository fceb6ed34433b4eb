/*
 * An empty-state view that inflates its layout and exposes its container, image, message text,
 * permission text and inner layout as public fields, so callers set them directly.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

/**
 * Describe:自定义空view
 */

public class CustomNullView extends LinearLayout {
    public LinearLayout NullView ;
    public ImageView image;
    public TextView text,text_permission;
    public LinearLayout mull_layout;
    public CustomNullView(Context context) {
        super(context);
        // Passing true attaches the inflated layout to this view, which is why the findViewById
        // calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_null_error,this,true);
        NullView = findViewById(R.id.NullView);
        image = findViewById(R.id.image);
        text  = findViewById(R.id.text);
        mull_layout = findViewById(R.id.mull_layout);
        text_permission = findViewById(R.id.text_permission);
    }
}
