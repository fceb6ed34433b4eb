// Stand-in for MVPArms 1.x GlideImageConfig: one Glide request (url, view, placeholder, disk cache, transformation).
package com.jess.arms.widget.imageloader.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jess.arms.widget.imageloader.ImageConfig;

public class GlideImageConfig extends ImageConfig {
    /** 0 ALL, 1 NONE, 2 SOURCE, 3 RESULT (Glide's DiskCacheStrategy). */
    private final int cacheStrategy;
    private final BitmapTransformation transformation;

    private GlideImageConfig(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.cacheStrategy = builder.cacheStrategy;
        this.transformation = builder.transformation;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int cacheStrategy;
        private BitmapTransformation transformation;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imagerView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder transformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public GlideImageConfig build() {
            return new GlideImageConfig(this);
        }
    }
}
