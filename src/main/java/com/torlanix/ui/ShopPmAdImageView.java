/*
 * Square image view whose side is the width spec size less horizontal padding; the height spec is
 * ignored, so 720 with 10 padding on each side gives 700 by 700.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ShopPmAdImageView extends ImageView {

    public ShopPmAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int squareDimension = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        setMeasuredDimension(squareDimension, squareDimension);
    }
}
