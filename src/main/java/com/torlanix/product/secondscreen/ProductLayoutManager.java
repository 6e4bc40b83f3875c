/*
 * Grid layout manager whose smooth scrolls all go through one shared ProductSmoothScroller,
 * retargeted on every call. Its scroller works out the vertical distance to a target item and can
 * add a fixed pixel offset when snapping to start or end. The smoothScroller field starts null and
 * must be assigned before the first smoothScrollToPosition call.
 */
package com.torlanix.product.secondscreen;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ProductLayoutManager extends GridLayoutManager {

    public ProductSmoothScroller smoothScroller;

    public ProductLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The same scroller instance is reused, so extraOffset set on it applies to every later
        // scroll.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static final class ProductSmoothScroller extends LinearSmoothScroller {

        // Added to the scroll distance when snapping to start or end
        public int extraOffset = 0;

        public ProductSmoothScroller(final Context context ) {
            super(context);
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            final RecyclerView.LayoutManager layoutManager = getLayoutManager();
            // Only vertical distance is computed; a manager that cannot scroll vertically gets 0.
            if ( !layoutManager.canScrollVertically()) {
                return 0;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Top and bottom take in item decorations and margins, so the item's whole box is
            // aligned, not just its content.
            final int top = layoutManager.getDecoratedTop(view) - params.topMargin;
            final int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            final int start = layoutManager.getPaddingTop();
            final int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            final int offset = extraOffset;
            final int dy;
            switch ( snapPreference ) {
                // SNAP_TO_END is handled like SNAP_TO_START
                case SNAP_TO_START:
                case SNAP_TO_END:
                    // Example: padding top 10, item top 250, offset 20 gives dy = 10 - 250 + 20 =
                    // -220. The item's top then lands at 30, which is 20 px below the padded
                    // start.
                    dy = start - top + offset;
                    break;
                case SNAP_TO_ANY:
                    // SNAP_TO_ANY ignores extraOffset and moves only as far as needed. An item
                    // above the start gets a positive dy up to the start. An item past the end,
                    // for example end 800 and bottom 850, gets -50. An item already fully visible
                    // gets 0.
                    final int dyTmp = start - top;
                    if ( dyTmp > 0 ) {
                        dy = dyTmp;
                    } else {
                        final int dyTmp2 = end - bottom;
                        if ( dyTmp2 < 0 ) {
                            dy = dyTmp2;
                        } else {
                            dy = 0;
                        }
                    }
                    break;
                default:
                    throw new IllegalArgumentException("snap preference should be one of the" + " constants defined in SmoothScroller, starting with SNAP_");
            }
            return dy;
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            return super.calculateTimeForScrolling(dx);
        }

    }
}
