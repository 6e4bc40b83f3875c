/*
 * Product-page variant of the share button. It reuses the parent's inflated view, text glyph and
 * click handling, then gives the icon a circular background. That background is filled with a
 * pressed-state color list built from a darkened main-theme color and the navigation main-theme
 * color.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import colorstate.ColorStates
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.wallet.ui.IdResources
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors

class ProductPageShareActionProvider(context: Context) : ShareActionProvider(context) {

    override fun onCreateActionView(): View {
        // Calling super first keeps the parent's glyph, tint and click registration; this override
        // only adds the background.
        val view = super.onCreateActionView()
        val iconTV = view.findViewById<TextView>(IdResources.action_view_share_icon)
        iconTV.setBackgroundResource(DrawableRes2.bg_product_plus_plus_btn_circle)
        val normalColor = ThemeColorManager.getInstance().getMainThemeDarkColor(
            context.resources.getColor(ColorRes2.bg_item_navi),
            ColorRes2.default_main_theme_color_darken)
        val pressedColor = ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getNaviBgColor(), ColorRes2.default_main_theme_color)
        // mutate() gives this view its own drawable state, so recoloring does not change other
        // users of the same background resource. The cast expects the background resource to
        // produce a GradientDrawable.
        val d = iconTV.background.mutate()
        (d as GradientDrawable).setColor(ColorStates.createPressedColors(scale, normalColor, pressedColor))

        return view
    }
}
