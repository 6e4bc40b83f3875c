/*
 * ImageView that measures itself as a square whose side is the offered width minus its horizontal
 * padding.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CouponBigImageView extends ImageView {

    public CouponBigImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used whatever its mode, and super.onMeasure is not called. Example: a
        // 1080 px width with 24 px padding on each side measures 1032 x 1032.
        final int padding = this.getPaddingLeft() + this.getPaddingRight();
        final int width = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) - padding);
        final int height = width;
        this.setMeasuredDimension(width, height);
    }
}
