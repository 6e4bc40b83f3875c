/*
 * ImageView that enlarges one measured dimension according to the drawable's aspect ratio, scaling
 * from the offered width; without a drawable it measures like a plain ImageView.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewScaleTypeTopCrop extends ImageView {

    public ImageViewScaleTypeTopCrop(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (drawable != null) {
            // Square or wider drawables widen the view. Example: width 300 with a 400 x 200
            // drawable becomes ceil(300 * 2.0) = 600, while the height stays the spec height.
            if (drawable.getIntrinsicWidth() >= drawable.getIntrinsicHeight()) {
                width = (int) Math.ceil((float) width * (float) drawable.getIntrinsicWidth() / drawable
                        .getIntrinsicHeight());
            } else {
                // Taller drawables keep the width and derive the height from it. Example: width
                // 300 with a 200 x 400 drawable gives height 600; ceil rounds any fraction up.
                height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / drawable
                        .getIntrinsicWidth());
            }
            setMeasuredDimension(width, height);

        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
