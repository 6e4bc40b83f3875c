/*
 * SwipeRefreshLayout that asks a designated view, set with setScrollableChild, whether a pull
 * should start a refresh: canChildScrollUp checks whether that view can still scroll up (direction
 * -1). It returns false when none is set, so the refresh gesture is then always allowed.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NySwipeRefreshLayout extends SwipeRefreshLayout {

    public View mScrollableChild;

    public NySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canChildScrollUp() {
        if (this.mScrollableChild == null) {
            return false;
        } else {
            return ViewCompat.canScrollVertically(this.mScrollableChild, -1);
        }
    }

    public View getScrollableChild() {
        return this.mScrollableChild;
    }

    public void setScrollableChild(View child) {
        this.mScrollableChild = child;
    }
}
