/*
 * Image view: width is the width spec size minus horizontal padding, height is that width over
 * 3.2, rounded; 1040 wide gives 325 tall.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SpThemeAdImageView extends ImageView {
    public SpThemeAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        setMeasuredDimension(w, Math.round(((float) w) / 3.2f));
    }
}
