/*
 * Image view sized from the width spec alone, with height equal to width over 2.13, rounded, and
 * padding ignored: 426 px wide gives 200 px tall.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SalePageHeaderAdImageView extends ImageView {
    public SalePageHeaderAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resolveSize = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize, Math.round(((float) resolveSize) / 2.13f));
    }
}
