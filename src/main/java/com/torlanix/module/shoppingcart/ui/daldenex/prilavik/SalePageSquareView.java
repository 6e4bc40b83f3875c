/*
 * An image view that measures itself as a square, using the width from its measure spec for both
 * sides.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.prilavik;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SalePageSquareView extends AppCompatImageView {

    public SalePageSquareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored, so a parent's height limit never applies to this view.
        setMeasuredDimension(width,width);
    }
}
