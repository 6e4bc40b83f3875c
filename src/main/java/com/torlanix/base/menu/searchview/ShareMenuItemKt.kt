package com.torlanix.base.menu.searchview

import app.wallet.ui.IdRes2
import app.startup3.MenuIds

val SHARE_MENU_RES_ID = MenuIds.share_menu
/**
 * Icon view id, also looked up by ShareMenuItem.getIcon.
 */
val SHARE_ICON_RES_ID = IdRes2.action_view_share_icon
