/*
 * ViewPager for looping through pages whose adapter implements ItemCounter. setAdapter jumps to
 * section count times 100. getCurrentItem and setCurrentItem translate between that raw position
 * and a logical index from 0 to section count minus one by taking the remainder. Other adapters
 * get plain ViewPager behavior. With isWrapContentHeight set, onMeasure fixes the height to the
 * tallest child measured so far.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.text.ItemCounter;

public class InfinityViewPager extends ViewPager {
    /**
     * When false, onMeasure passes the parent's height spec through unchanged.
     */
    public boolean isWrapContentHeight = false;
    /**
     * Only grows, so the pager never shrinks after a taller page has been measured.
     */
    public int cachedHeight = 0;

    public InfinityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCurrentItem() {
        // Callers get the logical index; getCurrentItemPagePosition gives the raw position.
        return getCurrentItemPageIndex();
    }

    public int getCurrentItemPageIndex() {
        if (getAdapter().getCount() == 0) {
            return super.getCurrentItem();
        }
        int pagePosition = super.getCurrentItem();
        if (getAdapter() instanceof ItemCounter) {
            // Example: 4 sections at raw position 403 give 403 % 4 = 3.
            return pagePosition % ((ItemCounter) getAdapter()).getSectionCount();
        } else {
            return super.getCurrentItem();
        }
    }

    public int getCurrentItemPagePosition() {
        return super.getCurrentItem();
    }

    public int getOffsetAmount() {
        if (getAdapter() == null || getAdapter().getCount() == 0)
            return 0;
        if (getAdapter() instanceof ItemCounter) {
            // With 4 sections the start is 400, whose remainder 0 is the first logical page.
            return ((ItemCounter) getAdapter()).getSectionCount() * 100;
        } else {
            return 0;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = heightMeasureSpec;
        if (isWrapContentHeight) {
            int child;
            for (child = 0; child < this.getChildCount(); ++child) {
                View wc = this.getChildAt(child);
                // An UNSPECIFIED height lets each child report its natural height.
                wc.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = wc.getMeasuredHeight();
                if (h > this.cachedHeight) {
                    this.cachedHeight = h;
                }
            }

            if (this.cachedHeight != 0) {
                height = MeasureSpec.makeMeasureSpec(this.cachedHeight, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    public void setCurrentItem(int item) {
        this.setCurrentItem(item, false);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter() instanceof ItemCounter) {
            int currentPagePosition = item % ((ItemCounter) getAdapter()).getSectionCount();
            int pagePosition = getCurrentItemPagePosition();
            if (pagePosition % ((ItemCounter) getAdapter()).getSectionCount() != currentPagePosition) {
                // Moves within the current cycle: 4 sections, raw 402 (logical 2), item 7 maps to
                // 3, giving 402 + (3 - 2) = 403.
                super.setCurrentItem(pagePosition + (currentPagePosition - (pagePosition % ((ItemCounter) getAdapter()).getSectionCount())), smoothScroll);
            } else {
                super.setCurrentItem(pagePosition, smoothScroll);
            }
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Calls super directly so the raw offset is set without the modulo mapping above.
        super.setCurrentItem(getOffsetAmount(), false);

        // refresh layout config if needed
        setLayoutParams((ViewGroup.MarginLayoutParams) getLayoutParams());
    }
}
