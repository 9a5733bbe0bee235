/*
 * Gives a ViewPager one stretched ImageView per drawable resource ID. Each view is built on its
 * first request and kept in a cache keyed by position, so a later visit to the same page reuses
 * that instance.
 */
package com.talvefen.yajing.purifier.a;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;

public class ImagePagerAdapter extends PagerAdapter {

    int[] imageResIds;
    Context context;
    /**
     * Entries are never removed, so every page that has been shown stays in memory while the
     * adapter exists.
     */
    HashMap<Integer, ImageView> viewCache;

    public ImagePagerAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
        this.viewCache = new HashMap<>();
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!viewCache.containsKey(position)) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imageResIds[position]);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            imageView.setTag(position);
            viewCache.put(position, imageView);
        }
        ImageView targetImageView = viewCache.get(position);
        // Index 0 inserts the page at the front of the container's child list.
        container.addView(targetImageView, 0);
        return targetImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container; the cached instance remains, so
        // instantiateItem can add it again.
        container.removeView(viewCache.get(position));
    }
}
