/*
 * Flow layout: children go left to right with childMargin between them and wrap to a new row when
 * the next one would pass the width, each row as tall as its tallest child. onMeasure counts rows
 * with the same wrap test onLayout uses, so a wrapped content size matches the positions laid out;
 * both skip GONE children. Children get margin-capable params so measureChildWithMargins can read
 * them.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.salepage3.DimenUtils;

public class StackLayout extends ViewGroup {
    /**
     * Gap in pixels between children in a row and between rows; the constructor default is 10 dp
     * converted, while setChildMargin stores its argument as given.
     */
    public int childMargin;

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        childMargin = DimenUtils.dpToPx(10.0F, getResources().getDisplayMetrics());
    }

    /**
     * Margin params are needed because onMeasure calls measureChildWithMargins, which casts each
     * child's params to MarginLayoutParams.
     */
    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new StackLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new StackLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int childCount = getChildCount();

        int x = 0;
        int y = 0;
        int largestChildHeight = 0;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // A first child wider than the row still wraps, starting one margin lower under an
            // empty row; onMeasure counts the same gap.
            if (x + childWidth + childMargin > width) {
                x = 0;
                y += largestChildHeight + childMargin;
                largestChildHeight = 0;
            }

            if (childHeight > largestChildHeight) {
                largestChildHeight = childHeight;
            }

            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + childMargin;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the measured size from the specs; for AT_MOST and EXACTLY the width is the
        // spec size, which becomes the row width for wrapping.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        boolean alterWidth = false;
        boolean alterHeight = false;

        LayoutParams params = getLayoutParams();
        // Content size is computed only when the spec leaves room and the params ask for
        // WRAP_CONTENT; otherwise the size from super stands.
        if ((widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) &&
                params.width == LayoutParams.WRAP_CONTENT) {
            alterWidth = true;
        }

        if ((heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) &&
                params.height == LayoutParams.WRAP_CONTENT) {
            alterHeight = true;
        }

        int currentWidth = getMeasuredWidth();
        int currentHeight = getMeasuredHeight();
        int maxWidth = 0;
        int maxHeight = 0;
        int itemCount = getChildCount();

        if (alterHeight || alterWidth) {
            int lineWidth = 0;
            int lineHeight = 0;

            for (int i = 0; i < itemCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    // Must match onLayout's wrap test; adding a row adds the finished row's
                    // tallest child height.
                    if (lineWidth + childWidth + childMargin > currentWidth) {
                        maxHeight += lineHeight + childMargin;
                        lineWidth = childWidth + childMargin;
                        lineHeight = 0;
                    } else {
                        lineWidth += childWidth + childMargin;
                    }
                    lineHeight = Math.max(lineHeight, childHeight);

                    // maxWidth sums every child as one long row and is capped afterwards. Example
                    // with four children 90 wide and 50 tall at AT_MOST 300: rows hold three and
                    // one, height 50+10+50 = 110, width 400 capped to 300.
                    maxWidth += childWidth + childMargin;
                }
            }

            maxHeight += lineHeight;

            if (currentWidth != 0 && maxWidth > currentWidth) {
                maxWidth = currentWidth;
            }
        } else {
            // Children still need a measure pass so onLayout has their sizes.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }

        if (alterHeight) {
            currentHeight = maxHeight;
        }

        if (alterWidth) {
            currentWidth = maxWidth;
        }

        // resolveSize keeps the content size within an AT_MOST bound and uses the spec size under
        // EXACTLY.
        currentWidth = View.resolveSize(currentWidth, widthMeasureSpec);
        currentHeight = View.resolveSize(currentHeight, heightMeasureSpec);

        setMeasuredDimension(currentWidth, currentHeight);
    }

    /**
     * Stored as pixels with no conversion; the next measure and layout use it.
     */
    public void setChildMargin(int dpValue) {
        childMargin = dpValue;
    }

    public static final class StackLayoutParams extends MarginLayoutParams {

        public StackLayoutParams(int width, int height) {
            super(width, height);
        }

        public StackLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
