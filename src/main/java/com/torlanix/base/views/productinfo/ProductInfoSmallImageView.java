/*
 * Image view that sizes itself to its width times an aspect ratio and applies a scale type, both
 * overridable through a CustomSetting.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import settings.CustomSetting;
import settings.CustomSettingHolder;

public class ProductInfoSmallImageView extends ImageView implements CustomSettingHolder {

    public double aspectRatio = 1d;
    public ScaleType scaleType = ScaleType.FIT_CENTER;

    public ProductInfoSmallImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so the drawable's size never affects the result; width
        // 300 with ratio 1.5 measures 300 by 450.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = (int) (w * aspectRatio);

        setScaleType(scaleType);
        setMeasuredDimension(w, h);
    }

    @Override
    public void setCustomSetting(CustomSetting customSetting) {
        if (customSetting.getScale() != null) {
            aspectRatio = customSetting.getScale();
        }

        // Each field is replaced only when its setting is non-null, so earlier values otherwise
        // stay.
        if(customSetting.getScaleType() != null){
            scaleType = customSetting.getScaleType();
        }
    }
}
