/*
 * ImageView sized to a 16:9 box from the offered width alone, ignoring the height spec.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class InfoModuleDetailMainImageView extends ImageView {

    public InfoModuleDetailMainImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 16:9 ratio
        int height = Math.round(width / 1.7777778f);
        setMeasuredDimension(width, height);
    }
}
