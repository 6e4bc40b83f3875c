/*
 * Image view that makes itself square after the normal measure, copying either its width or its
 * height as the accordingTo XML attribute chooses.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.startup3.StyleableResources;

public class SquareImageView extends AppCompatImageView {
    /**
     * 0, the default when the attribute is absent, copies width to height; 1 copies height to
     * width; any other value keeps the normal measure unchanged.
     */
    public int accordingTo = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableResources.SquareImageView, 0, 0);
        if (a.hasValue(StyleableResources.SquareImageView_accordingTo)) {
            accordingTo = a.getInt(
                    StyleableResources.SquareImageView_accordingTo,0);
        }
        // Recycled once the value is read, as TypedArray requires.
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth and getMeasuredHeight hold values to copy.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (accordingTo == 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width);
        }
        else if (accordingTo == 1) {
            int height = getMeasuredHeight();
            setMeasuredDimension(height, height);
        }
    }
}
