/*
 * Feeds a ViewPager three fixed drawables. It builds a bare ImageView for each page when the pager
 * asks for one and removes that view when the pager drops the page.
 */
package com.Evromex.CeatPJP.App.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Evromex.CeatPJP.App.R;

/**
 * The image pager of the catalogue details: one page per tyre picture.
 */
public class Pager_Adapter extends PagerAdapter {

    private final Context mContext;
    private final int[] mImages = {R.drawable.milaze, R.drawable.gripp, R.drawable.czarsport};

    public Pager_Adapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so a reference comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(mImages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView of instantiateItem; object is the same ImageView returned there.
        container.removeView((View) object);
    }
}
