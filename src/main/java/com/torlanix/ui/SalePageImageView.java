/*
 * Square image view: both sides equal the width spec size minus left and right padding, whatever
 * the height spec; 1080 with 20 padding on each side gives 1040 by 1040.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SalePageImageView extends ImageView {

    public SalePageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int squareDimension = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        setMeasuredDimension(squareDimension, squareDimension);
    }
}
