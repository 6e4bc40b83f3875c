/*
 * Exposes the close menu item id and its icon view id, read on every access.
 */
package app.menu2

import app.wallet.ui.IdResources
import app.startup3.MenuIds

object CloseMenuIds {
    val closeMenuId: Int
        get() = MenuIds.close_menu
    val closeIconId: Int
        get() = IdResources.action_view_close_icon
}
