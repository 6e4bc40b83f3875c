/*
 * Infinity pager whose height follows its width times a configurable aspect ratio, taken from a
 * CustomSetting scale.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.base.views.custom.InfinityViewPager;

import settings.CustomSetting;
import settings.CustomSettingHolder;

public class ProductInfoImageInfinityViewPager extends InfinityViewPager implements CustomSettingHolder {

    public double aspectRatio = 1d;

    public ProductInfoImageInfinityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still runs so the pages get measured; only the final size is replaced.
        // For example, width 1080 with ratio 0.75 gives height 810, with the fraction truncated.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = (int) (w * aspectRatio);
        setMeasuredDimension(w, h);
    }

    @Override
    public void setCustomSetting(CustomSetting customSetting) {
        // A null scale keeps the current ratio, which starts at 1 for a square pager;
        // customSetting itself must not be null.
        if (customSetting.getScale() != null) {
            aspectRatio = customSetting.getScale();
        }
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {

        super.setAdapter(adapter);
        super.setAdapter(adapter);

    }
}
