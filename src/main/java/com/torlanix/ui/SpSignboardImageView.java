/*
 * Banner image view: width is the width spec size minus horizontal padding, height is that width
 * over 2.56, rounded; 1080 with 20 padding on each side gives 1040 by 406.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SpSignboardImageView extends ImageView {
    public SpSignboardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        setMeasuredDimension(w, Math.round(((float) w) / 2.56f));
    }
}
