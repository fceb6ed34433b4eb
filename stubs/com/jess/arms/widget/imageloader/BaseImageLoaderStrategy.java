// Stand-in for MVPArms 1.x BaseImageLoaderStrategy: the image library behind ImageLoader.
package com.jess.arms.widget.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context context, T config);
}
