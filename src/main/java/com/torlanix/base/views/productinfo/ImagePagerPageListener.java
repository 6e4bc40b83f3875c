/*
 * Page-change listener registered by a ProductImagePagerView. It keeps a reference to that view.
 * When scrolling settles to idle, it checks whether the view's adapter holds more than one image.
 */
package com.torlanix.base.views.productinfo;

import androidx.viewpager.widget.ViewPager;

public final class ImagePagerPageListener implements ViewPager.OnPageChangeListener {

    public final ProductImagePagerView pagerView;

    public ImagePagerPageListener(ProductImagePagerView pagerView) {
        this.pagerView = pagerView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (pagerView.adapter.getSectionCount() > 1) {
            }
        }
    }
}
