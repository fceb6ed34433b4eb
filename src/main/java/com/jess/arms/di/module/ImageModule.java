/*
 * Dagger module that binds BaseImageLoaderStrategy to the GlideImageLoaderStrategy it is given,
 * returned unchanged, with one bound instance per @Singleton component.
 */
package com.jess.arms.di.module;

import dagger.Module;
import dagger.Provides;

import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy;

import javax.inject.Singleton;

@Module
public class ImageModule {

    @Provides
    @Singleton
    public BaseImageLoaderStrategy provideImageLoaderStrategy(GlideImageLoaderStrategy strategy) {
        return strategy;
    }
}
