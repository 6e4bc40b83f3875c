/*
 * Wraps a MenuItem as a MenuItemAction, exposing its share provider and share icon view.
 */
package com.torlanix.base.menu.searchview

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.menu.MenuItemAction
import com.torlanix.base.menu.shareview.ShareActionProvider

open class ShareMenuItem(override val menuItem: MenuItem) : MenuItemAction {
    /**
     * The safe cast yields null when the item has no provider or when its provider is not a
     * ShareActionProvider.
     */
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? ShareActionProvider

    /**
     * This is null until the item has an action view, and also when that view has no child with
     * the share icon id.
     */
    override val icon: View?
        get() = menuItem.actionView?.findViewById<TextView>(SHARE_ICON_RES_ID)
}
