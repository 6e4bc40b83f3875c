/*
 * ViewPager whose height wraps its first child when the height spec is AT_MOST or UNSPECIFIED,
 * while the width comes from the normal ViewPager measure.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SalePageImageListViewPager extends ViewPager {

    public SalePageImageListViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ViewPager pass sets the measured width read below; the height it sets is replaced at
        // the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses whichever child sits at index 0, not a chosen page.
        View child = getChildAt(0);
        if (child != null) {
            // Measure the first child
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int width = getMeasuredWidth();
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int desiredSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int height = 0;
        if (mode != MeasureSpec.EXACTLY) {
            // Wrap to the first child's height, capped by the size when AT_MOST
            if (child != null) {
                height = child.getMeasuredHeight();
            }
            // Example: AT_MOST 800 with a child 950 tall gives 800; UNSPECIFIED with no child
            // gives 0.
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(height, desiredSize);
            }
        } else {
            height = desiredSize;
        }
        setMeasuredDimension(width, height);
    }
}
