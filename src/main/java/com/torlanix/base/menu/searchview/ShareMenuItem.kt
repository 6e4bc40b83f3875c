package com.torlanix.base.menu.searchview

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.menu.MenuItemAction
import com.torlanix.base.menu.shareview.ShareActionProvider

/**
 * Wraps a share MenuItem so callers reach its provider and icon view.
 */
open class ShareMenuItem(private val menuItem: MenuItem) : MenuItemAction {
    override fun getActionProvider(): ActionProvider? =
        MenuItemCompat.getActionProvider(getMenuItem()) as? ShareActionProvider

    override fun getIcon(): View? =
        getMenuItem().actionView?.findViewById<TextView>(SHARE_ICON_RES_ID)

    override fun getMenuItem(): MenuItem = menuItem
}
