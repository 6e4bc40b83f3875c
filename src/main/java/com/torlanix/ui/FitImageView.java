/*
 * ImageView that, once it has a drawable, derives a zero spec dimension from the drawable's aspect
 * ratio, capping a derived height at 400 dp; with no drawable, the standard ImageView measurement
 * stands.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.salepage3.DimenUtils;
import app.startup3.AppContextHolder;

public class FitImageView extends ImageView {

    public FitImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring through super first leaves a valid size in place when no drawable is set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final Drawable drawable = this.getDrawable();

        if (drawable != null) {
            // Only the spec sizes are read; their modes are never consulted.
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int height = MeasureSpec.getSize(heightMeasureSpec);

            if (height == 0 && width == 0) {
                setMeasuredDimension(width, height);
            } else if (height == 0) {
                // Multiplying before dividing keeps integer precision. Example: width 1000 with a
                // 500 x 250 drawable gives 1000 * 250 / 500 = 500 px, and the smaller of that and
                // 400 dp in pixels is used.
                final int toScaleHeight = width * this.getDrawable().getIntrinsicHeight() / this.getDrawable()
                        .getIntrinsicWidth();
                setMeasuredDimension(width, Math.min(DimenUtils.dpToPx(400, AppContextHolder.context.getResources()
                        .getDisplayMetrics()), toScaleHeight));
            } else if (width == 0) {
                // Same ratio in the other direction: height 300 with a 400 x 200 drawable gives
                // 300 * 400 / 200 = 600 px, with no cap.
                final int toScaleWidth = height * this.getDrawable().getIntrinsicWidth() / this.getDrawable()
                        .getIntrinsicHeight();
                setMeasuredDimension(toScaleWidth, height);
            } else {
                setMeasuredDimension(width, height);
            }
        }
    }
}
