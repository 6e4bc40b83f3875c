package com.torlanix.base.menu.searchview

import android.view.MenuItem

/**
 * The share item of the product page menu (product_share_menu); it carries the same share action
 * view as [ShareMenuItem].
 */
class ProductShareMenuItem(menuItem: MenuItem) : ShareMenuItem(menuItem)
