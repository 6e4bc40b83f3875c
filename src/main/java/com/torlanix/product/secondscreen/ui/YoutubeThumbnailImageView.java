package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view sized to a 16:9 frame from the width it is given.
 */
public class YoutubeThumbnailImageView extends ImageView {

    public YoutubeThumbnailImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight();
        // Example: 400 px available with 16 px padding on each side gives width 400 and height 368
        // * 9 / 16 = 207, plus any vertical padding.
        int width = Math.round(MeasureSpec.getSize(widthMeasureSpec));
        int h = (width - w) * 9 / 16 + getPaddingTop() + getPaddingBottom();
        // The height spec is ignored, so the parent cannot limit the height.
        setMeasuredDimension(width, h);
    }

}
