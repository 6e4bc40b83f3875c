/*
 * Exposes the product share menu resource id as a top-level value.
 */
package com.torlanix.base.menu.searchview

import app.startup3.MenuIds

val PRODUCT_SHARE_MENU_RES_ID = MenuIds.product_share_menu
