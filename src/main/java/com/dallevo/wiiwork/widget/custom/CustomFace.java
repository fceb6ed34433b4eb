/*
 * An avatar view that shows either a loaded image or a single character in a text view, switching
 * the visibility of the two. Only the two-argument constructor, the one used for inflation with
 * attributes, inflates the layout, binds face and name, and gets the image loader that the setter
 * methods use. The other two constructors only cache the application.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;

import common.MyApplication;

/**
 * Describe:头像控件，显示图片或名字首字
 */

public class CustomFace extends LinearLayout {
    EaseImageView face;
    TextView name;
    /**
     * Passed as the context for every image load.
     */
    private final MyApplication mApplication;
    /**
     * Taken from the app component, and only in the attribute constructor.
     */
    private ImageLoader mImageLoader;
    public CustomFace(Context context) {
        super(context);
        // The cast requires the application context to be a MyApplication.
        this.mApplication = (MyApplication) context.getApplicationContext();
    }

    public CustomFace(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mApplication = (MyApplication) context.getApplicationContext();
        mImageLoader = mApplication.getAppComponent().getImageLoader();
        init(context,attrs);
    }

    public CustomFace(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mApplication = (MyApplication) context.getApplicationContext();
    }
    private void init(Context context, AttributeSet attrs){
        // Reads the drawable at index 0 of the CustomFace styleable and, if it is present, sets it
        // on the image as its starting picture. The TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.CustomFace);
        Drawable drawable = a.getDrawable(0);
        LayoutInflater.from(context).inflate(R.layout.custom_face,this,true);

        face = (EaseImageView) findViewById(R.id.image);
        if(drawable != null){
            face.setImageDrawable(drawable);
        }
        name = (TextView) findViewById(R.id.icon);
        a.recycle();
    }

    /**
     * Switches to image mode: hides the text, shows the image and loads the url with the default
     * photo as a placeholder and cache strategy 0.
     */
    public void SetFace(String face){
        name.setVisibility(View.GONE);
        this.face.setVisibility(View.VISIBLE);
        mImageLoader.loadImage(mApplication,
                GlideImageConfig
                        .builder()
                        .cacheStrategy(0)
                        .placeholder(R.drawable.icon_default_photo)//占位符
                        .url(face)
                        .imagerView(this.face)
                        .build());
    }
    public void setBorderColor(int color){
        face.setBorderColor(color);
    }

    public void setBorderWidth(int width){
        face.setBorderWidth(width);
    }

    /**
     * With a non-empty url this behaves like SetFace(face). Otherwise it shows the first char of
     * name, or "匿" when name is null or empty; for example, an empty url with name "Zhang" shows
     * "Z".
     */
    public void SetFace(String face,String name){
        if(!TextUtils.isEmpty(face)){
            this.name.setVisibility(View.GONE);
            this.face.setVisibility(View.VISIBLE);
            mImageLoader.loadImage(mApplication,
                    GlideImageConfig
                            .builder()
                            .cacheStrategy(0)
                            .placeholder(R.drawable.icon_default_photo)//占位符
                            .url(face)
                            .imagerView(this.face)
                            .build());
        }else {
            if(!TextUtils.isEmpty(name)){
                String first = name.substring(0,1);
                this.name.setText(first);
            }else {
                this.name.setText("匿");
            }
            this.name.setVisibility(View.VISIBLE);
            this.face.setVisibility(View.GONE);
        }
    }
    /**
     * Same text fallback as SetFace(face, name), but without trying an image.
     */
    public void SetFaceText(String text){
        if(!TextUtils.isEmpty(text)){
            String first = text.substring(0,1);
            this.name.setText(first);
        }else {
            this.name.setText("匿");
        }
        this.name.setVisibility(View.VISIBLE);
        this.face.setVisibility(View.GONE);
    }

    /**
     * Reports focus whatever the real focus state is, so any caller of isFocused on this view sees
     * true.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
