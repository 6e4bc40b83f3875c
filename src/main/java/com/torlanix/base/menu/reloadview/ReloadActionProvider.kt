/*
 * Supplies the toolbar reload button. It inflates the reload layout, draws the refresh glyph in
 * the icon font with the navigation icon sub-theme color, and registers itself as the click
 * handler. Each tap calls onReload on the optional MenuVisibilityListener.
 */
package com.torlanix.base.menu.reloadview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.menu4.MenuVisibilityListener
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.salepage3.setIconTypeface
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import com.torlanix.base.menu.BaseActionProvider

class ReloadActionProvider(context: Context) : BaseActionProvider(context) {
    var listener: MenuVisibilityListener? = null

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.action_view_reload, null)

        val reloadView = view.findViewById<TextView>(IdResources.action_view_reload_icon)
        reloadView.setText(StringRes2.ico_refresh)
        reloadView.setIconTypeface()
        reloadView.setTextColor(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color))

        // The listener is set on the whole inflated view, so the entire action area is tappable.
        view.setOnClickListener(this)

        return view
    }

    override fun onClick(view: View) {
        listener?.onReload()
    }
}
