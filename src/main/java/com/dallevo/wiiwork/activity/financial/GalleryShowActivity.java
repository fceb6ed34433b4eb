/*
 * Builds a ViewPager in code, with no layout file, and an inline PagerAdapter that creates one
 * ImageView per page and loads it through xUtils. Subclasses choose the extra key through
 * imagesExtra and may change images. The adapter reads the list on every call, so changes show
 * after notifyDataSetChanged.
 */
package com.dallevo.wiiwork.activity.financial;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevo.wiiwork.utils.ImageItem;

import org.xutils.x;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one page each, starting at the extra "position". The pictures come
 * in the extra "images" (ArrayList of ImageItem).
 */
public class GalleryShowActivity extends Activity {

    protected ArrayList<ImageItem> images;
    protected ViewPager pager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key comes from imagesExtra, which a subclass may override. A missing extra gives an
        // empty pager instead of null.
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(imagesExtra());
        if (images == null) {
            images = new ArrayList<>();
        }
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is the ImageView itself, so identity decides whether a view belongs to
                // an item.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                x.image().bind(image, images.get(position).getImagePath());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged, which lets a subclass remove items without stale pages.
                return POSITION_NONE;
            }
        });
        // Set after the adapter so the index applies to its pages. ViewPager clamps an index past
        // the end to the last page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }

    /** The extra that holds the pictures. */
    protected String imagesExtra() {
        return "images";
    }
}
