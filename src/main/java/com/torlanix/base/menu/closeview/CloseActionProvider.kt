/*
 * Supplies the toolbar close button. onCreateActionView inflates the close layout, draws the close
 * glyph as icon-font text tinted by the theme manager's sub-theme color, and makes the provider
 * the click handler. Each click is forwarded to the optional CloseCallback.
 */
package com.torlanix.base.menu.closeview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.menu2.CloseCallback
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.salepage3.setIconTypeface
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import com.torlanix.base.menu.BaseActionProvider

class CloseActionProvider(context: Context) : BaseActionProvider(context) {
    var listener: CloseCallback? = null

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.action_view_close, null)

        val iconTV = view.findViewById<TextView>(IdResources.action_view_close_icon)
        iconTV.setText(StringRes2.ico_close)
        iconTV.setIconTypeface()
        iconTV.setTextColor(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color))

        // The handler sits on the root view, so a tap anywhere in the inflated layout, not only on
        // the icon, reaches onClick.
        view.setOnClickListener(this)

        return view
    }

    override fun onClick(view: View) {
        // While listener is null a tap does nothing, so it can be assigned before or after the
        // view is created.
        listener?.onClose()
    }
}
