/*
 * ViewPager that reports any nested ViewPager under the touch as able to scroll, so horizontal
 * drags over an inner pager are left to it rather than turning this pager's pages.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SupportEmbeddedViewPager extends ViewPager {

    public SupportEmbeddedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this && v instanceof ViewPager)  {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
