/*
 * Exposes the reload menu's resource id and its icon view id.
 */
package app.menu4

object MenuIds {

    val reloadMenuId: Int
        get() = R.menu.reload_menu

    val reloadIconId: Int
        get() = R.id.action_view_reload_icon
}
