/*
 * Extends ViewPager so that, with an ItemCounter adapter, the adapter's positions act as a long
 * repeating run over getSectionCount real pages. Setting the adapter jumps to a position 100 times
 * the section count, and getCurrentItem reports that raw position modulo the section count. A
 * runnable on the handler moves one page forward every autoScrollDelayMillis and posts itself
 * again. It is stopped on drag and detach and restarted on idle and attach. lastPage holds the raw
 * position that the runnable steps from, and it is updated by setCurrentItem and by page
 * selection. Swiping is turned off when there is no more than one page.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.salepage3.DimenUtils;
import app.text.ItemCounter;

import banner2.ZoomPageTransformer;

public class InfiniteAutoScrollViewPager extends ViewPager {

    public int autoScrollDelayMillis = 3000;
    /**
     * A raw adapter position, not a page index.
     */
    public int lastPage = 0;
    public boolean pageScrollEnabled = true;
    public boolean showTransform = true;
    public PageChangeForwarder pageChangeForwarder;

    public final Handler handler;
    public final ZoomPageTransformer pageTransformer;

    public InfiniteAutoScrollPagerIndicator indicator;

    public InfiniteAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageTransformer = new banner2.ZoomPageTransformer();
        this.handler = new Handler();

        // Registered with no callback so pausing on drag works before setPageChangeListener is
        // called.
        this.addOnPageChangeListener(this.pageChangeForwarder = new PageChangeForwarder(null));
    }

    public void setIndicator(InfiniteAutoScrollPagerIndicator indicator) {
        this.indicator = indicator;
        if (indicator != null && this.getAdapter() instanceof ItemCounter) {
            this.indicator.setIndicatorCount(((ItemCounter)this.getAdapter()).getSectionCount());
        }
    }

    public final boolean canLoop() {
        if (this.getAdapter() instanceof ItemCounter) {
            int count = ((ItemCounter)this.getAdapter()).getSectionCount();
            // Looping needs at least two sections; 0 or 1 gives false.
            return count != 0 && count != 1;
        }
        return false;
    }

    public void setIsShowTransform(boolean isShowTransform) {
        this.showTransform = isShowTransform;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.canLoop()) {
            this.startAutoScroll();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.canLoop()) {
            this.handler.removeCallbacks(this.autoScrollRunnable);
        }
    }

    public void setLayoutMargin(int margin) {
        int px = DimenUtils.dpToPx(margin, this.getContext().getResources().getDisplayMetrics());

        // Requires the adapter to be an ItemCounter; the margin is given in dp and applied to the
        // left and right.
        if (((ItemCounter)this.getAdapter()).getSectionCount() > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
            layoutParams.setMargins(px, 0, px, 0);
            this.setLayoutParams(layoutParams);
        }
    }

    public final void setViewHeight(int height) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        layoutParams.height = height;
        this.setLayoutParams(layoutParams);
        this.requestLayout();
    }

    public void setAutoScrollDelayMillis(int delay) {
        this.autoScrollDelayMillis = delay;
    }

    public void setPageChangeListener(PageChangeCallback pageChangeCallback) {
        // The old forwarder is removed first so only one is ever registered.
        if (this.pageChangeForwarder != null) {
            this.removeOnPageChangeListener(this.pageChangeForwarder);
        }

        this.addOnPageChangeListener(this.pageChangeForwarder = new PageChangeForwarder(pageChangeCallback));
    }

    @Override
    public void setCurrentItem(int item) {
        this.setCurrentItem(item, false);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        if (this.getAdapter() instanceof ItemCounter) {
            super.setCurrentItem(item, smoothScroll);
            this.lastPage = item;
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public int getCurrentItemPageIndex() {
        if (this.getAdapter().getCount() == 0) {
            return super.getCurrentItem();
        }

        int currentItem = super.getCurrentItem();
        if (this.getAdapter() instanceof ItemCounter) {
            // For example, 4 sections at raw position 402 gives page 2.
            return currentItem % ((ItemCounter)this.getAdapter()).getSectionCount();
        }
        return super.getCurrentItem();
    }

    public int getCurrentItemPagePosition() {
        return super.getCurrentItem();
    }

    /**
     * Returns the page index; the raw adapter position comes from getCurrentItemPagePosition.
     */
    @Override
    public int getCurrentItem() {
        return this.getCurrentItemPageIndex();
    }

    public int getOffsetAmount() {
        if (this.getAdapter() == null || this.getAdapter().getCount() == 0) {
            return 0;
        }

        if (this.getAdapter() instanceof ItemCounter) {
            // For 5 sections the pager starts at 500, which is page 0 and leaves 500 positions for
            // swiping backwards.
            return ((ItemCounter) this.getAdapter()).getSectionCount() * 100;
        }
        return 0;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Calls the superclass directly, so this jump does not set lastPage.
        super.setCurrentItem(this.getOffsetAmount(), false);
        this.setOffscreenPageLimit(2);
        if (this.showTransform) {
            this.setPageTransformer(false, this.pageTransformer);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        if (this.getAdapter() instanceof ItemCounter) {
            ItemCounter infiniteAdapter = (ItemCounter)this.getAdapter();
            // Starts the cycle when looping is possible and otherwise removes any pending post.
            this.setAutoScroll(this.canLoop());
            if (infiniteAdapter.getSectionCount() > 1) {
                this.setPageScroll(true);
            } else {
                this.setPageScroll(false);
            }
        } else {
            if (this.getAdapter() != null && this.getAdapter().getCount() > 1) {
                this.setPageScroll(true);
            } else {
                this.setPageScroll(false);
            }
        }
        this.setLayoutParams(layoutParams);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off the pager neither takes nor handles touches, so they pass on to
        // other views.
        return this.pageScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return this.pageScrollEnabled && super.onTouchEvent(ev);
    }

    public final void startAutoScroll() {
        // Removing first means repeated calls still leave just one pending run, delayed by the
        // full interval.
        this.handler.removeCallbacks(this.autoScrollRunnable);
        this.handler.postDelayed(this.autoScrollRunnable, this.autoScrollDelayMillis);
    }

    private void setAutoScroll(boolean autoScroll) {
        if (autoScroll) {
            this.startAutoScroll();
        } else {
            this.handler.removeCallbacks(this.autoScrollRunnable);
        }
    }

    private void setPageScroll(boolean pageScroll) {
        this.pageScrollEnabled = pageScroll;
    }

    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public final void run() {
            handler.removeCallbacks(this);
            if (!(getAdapter() instanceof ItemCounter)) {
                return;
            }

            ItemCounter adapter = (ItemCounter)getAdapter();
            // Advances lastPage by one and uses the new value as the target.
            int nextPage = ++lastPage;

            // Once the raw position reaches the last adapter position, it jumps without animation
            // back to 0.
            if (getCurrentItemPagePosition() >= adapter.getCount() - 1) {
                lastPage = 0;
                setCurrentItem(0, false);
            } else {
                setCurrentItem(nextPage, true);
            }
            // Runs again after each step until something removes this runnable from the handler.
            handler.postDelayed(this, autoScrollDelayMillis);
        }
    };

    /**
     * Forwards page changes to the callback and pauses auto scroll while the user drags.
     */
    public final class PageChangeForwarder implements OnPageChangeListener {

        public final PageChangeCallback callback;

        public PageChangeForwarder(PageChangeCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public final void onPageSelected(int i) {
            // Swipes update lastPage, so auto scroll goes on from the page the user left.
            lastPage = i;

            if (this.callback != null) {
                this.callback.onPageSelected(i);
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            if (this.callback != null) {
                this.callback.onPageScrollStateChanged(state);
            }

            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Restarts the timer with a full delay once a drag or settle ends.
                    startAutoScroll();
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    handler.removeCallbacks(autoScrollRunnable);
                    break;
                case SCROLL_STATE_SETTLING:
                    break;
            }
        }
    }

    public interface PageChangeCallback {
        void onPageSelected(int i);
        void onPageScrollStateChanged(int i);
    }
}
