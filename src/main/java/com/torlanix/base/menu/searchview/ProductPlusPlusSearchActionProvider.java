/*
 * Extends the search action view by giving the search icon a circular background whose color
 * blends between a dark main theme color and the main theme color. setSearchIconBgAlpha stores the
 * blend fraction, and onCreateActionView applies it only when it builds the view. That happens
 * after the parent has inflated the layout and assigned mSearchIcon.
 */
package com.torlanix.base.menu.searchview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resource.ids.ColorRes;
import app.wallet.ui.DrawableRes;

import android.animation.ArgbEvaluator;

import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

public class ProductPlusPlusSearchActionProvider extends SearchActionProvider {

    /**
     * Blend fraction for ArgbEvaluator: 0 gives iconBgValueTo, 1 gives iconBgValueFrom, and values
     * in between mix each color channel.
     */
    private float mIconBgAlpha = 0;

    public ProductPlusPlusSearchActionProvider(final Context context) {
        super(context);
    }

    public TextView getSearchIcon() {
        return mSearchIcon;
    }

    @Override
    public View onCreateActionView() {
        View view = super.onCreateActionView();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The 32 is in pixels, since setMargins takes pixel values.
        layoutParams.setMargins(32, 0, 0, 0);
        mSearchIcon.setLayoutParams(layoutParams);
        mSearchIcon.setBackgroundResource(DrawableRes.bg_product_plus_plus_btn_circle);

        final int iconBgValueTo = ThemeColorManager.getInstance()
                .getMainThemeDarkColor(getContext().getResources().getColor(ColorRes.bg_item_navi),
                        ColorRes.default_main_theme_color_darken);
        final int iconBgValueFrom = ThemeColorManager.getInstance()
                .getMainThemeColorRes(ThemeColors.getNaviBgColor(), ColorRes.default_main_theme_color);

        // mutate gives this view its own drawable state, so setColor does not recolor other users
        // of the same background resource.
        final GradientDrawable drawable = (GradientDrawable) mSearchIcon.getBackground().mutate();
        drawable.setColor((int) new ArgbEvaluator().evaluate(mIconBgAlpha, iconBgValueTo, iconBgValueFrom));

        return view;
    }

    public void setSearchIconBgAlpha(float alpha) {
        // Only stores the value; it must be set before onCreateActionView runs for the color to
        // change.
        mIconBgAlpha = alpha;
    }
}
