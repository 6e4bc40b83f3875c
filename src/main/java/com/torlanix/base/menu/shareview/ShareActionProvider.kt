/*
 * Supplies the toolbar share button. It inflates the share layout, draws the share glyph in the
 * icon font with the navigation icon sub-theme color, and handles clicks itself. Clicks are
 * debounced by a timestamp before onStart is called on the optional MenuLifecycleListener. The
 * class is open, so subclasses can restyle the view returned by onCreateActionView.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.salepage3.setIconTypeface
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import com.torlanix.base.menu.BaseActionProvider
import app.sharemenu.MenuLifecycleListener

open class ShareActionProvider(context: Context) : BaseActionProvider(context) {
    var listener: MenuLifecycleListener? = null

    open override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.action_view_share, null)

        val shareIconTV = view.findViewById<TextView>(IdResources.action_view_share_icon)
        shareIconTV.setText(StringRes2.ico_share_2)
        shareIconTV.setIconTypeface()
        shareIconTV.setTextColor(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color))

        view.setOnClickListener(this)

        return view
    }

    /**
     * Wall-clock milliseconds of the last accepted click. Starting at 0 means the first click
     * always passes.
     */
    var lastClickTime: Long = 0
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        // Ignore repeated clicks within one second
        if (currentClickTime - lastClickTime > 1000) {
            // Only accepted clicks move the stamp, so ignored taps do not extend the window.
            // Example: with a click accepted at 5000, a click at 5800 is dropped, and one at 6001
            // passes.
            lastClickTime = currentClickTime
            listener?.onStart()
        }
    }
}
