package app.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class FlowLayout extends ViewGroup {
    public int itemSideMargin = 0;
    public int itemBottomMargin = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    // Places children left to right and wraps to a new row when the width is exceeded;
    // with measureOnly set it only measures and reports the total height.
    public final void arrangeChildren(int widthMeasureSpec, int heightMeasureSpec, boolean measureOnly) {
        // Only the measure pass measures children; the layout pass reuses the sizes measured here.
        if (measureOnly) {
            this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
        int childCount = this.getChildCount();
        int maxWidth = this.getMeasuredWidth();
        // Starts at 0 so an empty layout adds no height; the first child on a row still sets the row height.
        int maxLineHeight = 0;
        int maxHeight = 0;
        int currentX = 0;

        for (int i = 0; i < childCount; ++i) {
            View view = this.getChildAt(i);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            // A child wider than the whole view wraps only if its row already holds a child, then sits
            // alone on its row and overflows.
            if (currentX > 0 && currentX + childWidth > maxWidth) {
                // Closing a row adds its tallest child plus the bottom margin; rows 30 and 20 high
                // with margin 8 give 30+8+20 = 58.
                maxHeight += maxLineHeight + this.itemBottomMargin;
                maxLineHeight = Integer.MIN_VALUE;
                currentX = 0;
            }
            if (maxLineHeight < childHeight) {
                maxLineHeight = childHeight;
            }
            if (!measureOnly) {
                view.layout(currentX, maxHeight, currentX + childWidth, maxHeight + childHeight);
            }
            // The side margin is added after every child, including the last on a row, so it
            // counts toward the wrap test.
            currentX += childWidth + this.itemSideMargin;
        }
        // With no children this adds nothing, leaving a height of 0.
        maxHeight += maxLineHeight;
        if (measureOnly) {
            // The width keeps the size already measured for this view.
            setMeasuredDimension(maxWidth, maxHeight);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed on every layout pass; the spec arguments are unused when not
        // measuring.
        this.arrangeChildren(-1, -1, false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.arrangeChildren(widthMeasureSpec, heightMeasureSpec, true);
    }

    public void setItemBottomMargin(int itemBottomMargin) {
        this.itemBottomMargin = itemBottomMargin;
    }

    public void setItemSideMargin(int itemSideMargin) {
        this.itemSideMargin = itemSideMargin;
    }
}
