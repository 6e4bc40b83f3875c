/*
 * Common handle for an inflated menu item, with its optional action provider and optional icon
 * view.
 */
package app.menu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

interface MenuItemAction {

    val menuItem: MenuItem
    val actionProvider: ActionProvider?
    val icon: View?
}
