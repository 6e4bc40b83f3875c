/*
 * CoordinatorLayout that is also a nested-scrolling child, so nested scrolls and flings started
 * inside it are passed on to an outer nested-scrolling parent. The constructor adds a full-size
 * empty child whose ScrollPassBehavior receives the coordinator's nested scroll callbacks. It
 * forwards each one through the dispatch methods here, which delegate to
 * NestedScrollingChildHelper. passMode decides how much of the outer parent's consumption is
 * reported back, and passTouchEvents stops the layout from intercepting touches.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild {

    public boolean passTouchEvents = false;

    public final NestedScrollingChildHelper mScrollingChildHelper;
    public final ScrollPassBehavior passBehavior;

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built before setNestedScrollingEnabled below, which writes into it.
        this.mScrollingChildHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);

        // CoordinatorLayout hands nested scroll callbacks to the behaviors of its children, so
        // this empty view exists only to carry passBehavior.
        View dummy = new View(this.getContext());
        this.passBehavior = new ScrollPassBehavior<View>();
        // Takes the layout's elevation as it is at construction time.
        ViewCompat.setElevation(dummy, ViewCompat.getElevation(this));
        dummy.setFitsSystemWindows(false);

        // Added in the constructor, before any children from XML, so it sits at index 0 beneath
        // them.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setBehavior(this.passBehavior);
        this.addView(dummy, params);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(2L) int[] consumed, @Nullable @Size(2L) int[] offsetInWindow) {
        return this.mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(2L) int[] offsetInWindow) {
        return this.mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return this.mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return this.mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is skipped, leaving every touch to the children.
        if (this.passTouchEvents) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return this.mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public final void stopNestedScroll() {
        this.mScrollingChildHelper.stopNestedScroll();
    }

    public void setPassTouchEvent(boolean enabled) {
        this.passTouchEvents = enabled;
    }

    public void setPassMode(int mode) {
        if (this.passBehavior != null) {
            this.passBehavior.passMode = mode;
        }
    }

    public static final class ScrollPassBehavior<DummyView extends View> extends CoordinatorLayout.Behavior<DummyView> {
        /**
         * 1 forwards and reports the outer parent's consumption; 0 forwards but reports pre-scroll
         * and fling consumption as none; any other value forwards no pre-scroll and reports no
         * fling consumption.
         */
        public int passMode = 1;
        public final int[] scrollBuffer = new int[2];

        @Override
        public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child, @NonNull View target,
                                        float velocityX, float velocityY) {
            // The pre-fling is dispatched in every mode; only mode 1 returns the outer result.
            boolean result = ((NestedCoordinatorLayout) coordinatorLayout).dispatchNestedPreFling(velocityX, velocityY);
            switch (this.passMode) {
                case 0:
                    return false;
                case 1:
                    return result;
                default:
                    return false;
            }
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child, @NonNull View target,
                                      int dx, int dy, @NonNull int[] consumed, int type) {
            NestedCoordinatorLayout me = (NestedCoordinatorLayout) coordinatorLayout;
            switch (this.passMode) {
                case 0:
                    // Copying into scrollBuffer lets the outer parent consume without writing to
                    // consumed, so CoordinatorLayout sees nothing used by this behavior.
                    this.scrollBuffer[0] = consumed[0];
                    this.scrollBuffer[1] = consumed[1];
                    me.dispatchNestedPreScroll(dx, dy, this.scrollBuffer, null);
                    break;
                case 1:
                    // The outer parent writes its share straight into consumed, which is reported
                    // back as this behavior's consumption; for example if it takes 10 of dy = 30,
                    // consumed[1] becomes 10.
                    me.dispatchNestedPreScroll(dx, dy, consumed, null);
                    break;
                default:
                    break;
            }
        }

        /**
         * Leftover scroll is forwarded in every mode.
         */
        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child, @NonNull View target,
                                   int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            ((NestedCoordinatorLayout) coordinatorLayout).dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
        }

        @Override
        public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child, @NonNull View target,
                                     float velocityX, float velocityY, boolean consumed) {
            boolean result = ((NestedCoordinatorLayout) coordinatorLayout).dispatchNestedFling(velocityX, velocityY, consumed);
            // The fling is always forwarded; consumption is reported only in mode 1.
            return this.passMode == 1 && result;
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child, @NonNull View directTargetChild,
                                           @NonNull View target, int axes, int type) {
            // The empty child joins the nested scroll only if an outer parent accepts it;
            // otherwise CoordinatorLayout sends it none of the later callbacks.
            return ((NestedCoordinatorLayout) coordinatorLayout).startNestedScroll(axes);
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child, @NonNull View target, int type) {
            ((NestedCoordinatorLayout) coordinatorLayout).stopNestedScroll();
        }
    }
}
