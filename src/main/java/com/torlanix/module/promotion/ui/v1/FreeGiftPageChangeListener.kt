/*
 * Keeps a pager's "position/total" label in step with the selected picture, and sends the
 * activity's title handler message 0 when paging settles and message 1 while it moves.
 */
package com.torlanix.module.promotion.ui.v1

import android.annotation.SuppressLint
import androidx.viewpager.widget.ViewPager

class FreeGiftPageChangeListener(private val activity: PromoteFreeGiftDetailActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

    @SuppressLint("SetTextI18n")
    override fun onPageSelected(i: Int) {
        // The position is zero-based, so page 0 of 5 pictures reads "1/5".
        activity.indicatorView.text = "${i + 1}/${activity.pagerAdapter.pictures.size}"
    }

    override fun onPageScrollStateChanged(i: Int) {
        if (i == ViewPager.SCROLL_STATE_IDLE)
            activity.titleHandler.sendEmptyMessage(0)
        else
            activity.titleHandler.sendEmptyMessage(1)
    }

}
