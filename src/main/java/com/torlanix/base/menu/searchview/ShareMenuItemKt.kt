/*
 * Top-level ids for the share menu item and the icon view inside its action layout.
 */
package com.torlanix.base.menu.searchview

import app.wallet.ui.IdResources
import app.startup3.MenuIds

val SHARE_MENU_RES_ID = MenuIds.share_menu
val SHARE_ICON_RES_ID = IdResources.action_view_share_icon
