package com.torlanix.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * HomeViewPager keeps track of the page the user is scrolling towards
 * while the user is touching it.
 */

public class HomeViewPager extends ViewPager {

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface HomeViewPagerListener {
    }

    public boolean userDragging = false;
    public int targetPage = 0;

    /**
     * Tracks which page a drag is heading for. On the current page, moving past halfway (offset >
     * 0.5) targets the next page. When scrolled back behind the target, falling under halfway
     * targets that lower page.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // if position = target page, move the target to the next page once past half way
        int target = targetPage;
        if (position == target) {
            if (positionOffset > 0.5)
                target = position + 1;
            else
                target = position;
        } else if (position < target) {
            if (positionOffset < 0.5)
            {
                target = position;
            }
        }

        // only remember the target while the user is touching the pager
        if (userDragging) {
            targetPage = target;
        }

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked();
        userDragging = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return super.onTouchEvent(event);
    }

    /**
     * A programmatic jump ends drag tracking and makes the requested item the target.
     */
    @Override
    public void setCurrentItem(int item) {
        userDragging = false;
        targetPage = item;
        super.setCurrentItem(item);
    }

    public void setHomeViewPagerListener(HomeViewPagerListener listener) {
    }
}
