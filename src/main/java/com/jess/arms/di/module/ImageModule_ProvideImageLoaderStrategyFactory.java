/*
 * Wraps ImageModule.provideImageLoaderStrategy for Dagger: each get pulls a
 * GlideImageLoaderStrategy from its provider, passes it through the module method, and returns it
 * as a BaseImageLoaderStrategy after a null check. This factory calls the module anew on every
 * get, keeping no instance of its own.
 */
package com.jess.arms.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy;

public final class ImageModule_ProvideImageLoaderStrategyFactory implements Factory<BaseImageLoaderStrategy> {
  private final ImageModule module;
  private final javax.inject.Provider<GlideImageLoaderStrategy> glideImageLoaderStrategyProvider;

  public ImageModule_ProvideImageLoaderStrategyFactory(ImageModule module,
      javax.inject.Provider<GlideImageLoaderStrategy> glideImageLoaderStrategyProvider) {
    assert module != null;
    this.module = module;
    // Like the module check above, this assert takes effect only when assertions are enabled.
    assert glideImageLoaderStrategyProvider != null;
    this.glideImageLoaderStrategyProvider = glideImageLoaderStrategyProvider;
  }

  @Override
  public BaseImageLoaderStrategy get() {
    return Preconditions.checkNotNull(module.provideImageLoaderStrategy(glideImageLoaderStrategyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseImageLoaderStrategy> create(ImageModule module,
      javax.inject.Provider<GlideImageLoaderStrategy> glideImageLoaderStrategyProvider) {
    return new ImageModule_ProvideImageLoaderStrategyFactory(module, glideImageLoaderStrategyProvider);
  }
}
