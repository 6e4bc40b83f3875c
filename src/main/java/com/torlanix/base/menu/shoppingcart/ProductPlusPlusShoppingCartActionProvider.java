/*
 * Extends the cart action view: it moves the item-count bubble using margins from dimension
 * resources and puts a circular, theme-blended background behind the cart icon. It relies on the
 * parent's onCreateActionView to inflate the layout and assign mShoppingCartIcon and mBubbleText
 * before it changes them.
 */
package com.torlanix.base.menu.shoppingcart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resource.ids.ColorRes;
import resource.DimenRes;
import app.wallet.ui.DrawableRes;

import android.animation.ArgbEvaluator;

import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

public class ProductPlusPlusShoppingCartActionProvider extends ShoppingCartActionProvider {

    /**
     * Blend fraction passed to ArgbEvaluator. With the default 0 the background gets
     * iconBgValueTo, at 1 it gets iconBgValueFrom, and at 0.5 it gets a color halfway between the
     * two in each channel.
     */
    private float mIconBgAlpha = 0;

    public ProductPlusPlusShoppingCartActionProvider(final Context context) {
        super(context);
    }

    public TextView getShoppingCartIcon() {
        return mShoppingCartIcon;
    }

    @Override
    public View onCreateActionView() {
        View view = super.onCreateActionView();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // New WRAP_CONTENT params replace the bubble's existing ones. The left and top margins
        // come from dimension resources read through DimenUtils, and the right and bottom margins
        // are 0.
        layoutParams
                .setMargins(DimenUtils.getDimenPixelSize(DimenRes.product_page_shoppingcart_badge_margin_left),
                        DimenUtils.getDimenPixelSize(DimenRes.product_page_shoppingcart_badge_margin_top),
                        0,
                        0);
        mBubbleText.setLayoutParams(layoutParams);
        mShoppingCartIcon.setBackgroundResource(DrawableRes.bg_product_plus_plus_btn_circle);

        final int iconBgValueTo = ThemeColorManager.getInstance()
                .getMainThemeDarkColor(getContext().getResources().getColor(ColorRes.bg_item_navi),
                        ColorRes.default_main_theme_color_darken);
        final int iconBgValueFrom = ThemeColorManager.getInstance()
                .getMainThemeColorRes(ThemeColors.getNaviBgColor(), ColorRes.default_main_theme_color);

        // mutate keeps the color change on this view's drawable instead of the background shared
        // through the resource.
        final GradientDrawable drawable = (GradientDrawable) mShoppingCartIcon.getBackground().mutate();
        drawable.setColor((int) new ArgbEvaluator().evaluate(mIconBgAlpha, iconBgValueTo, iconBgValueFrom));

        return view;
    }

    public void setShoppingCartIconBgAlpha(float alpha) {
        // Takes effect only the next time onCreateActionView runs; a view that already exists
        // keeps its current color.
        mIconBgAlpha = alpha;
    }
}
