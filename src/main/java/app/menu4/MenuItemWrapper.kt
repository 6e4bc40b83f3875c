/*
 * Adapts a MenuItem to MenuItemAction, exposing its reload action provider and the icon view
 * inside its action view.
 */
package app.menu4

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.menu.MenuItemAction
import com.torlanix.base.menu.reloadview.ReloadActionProvider

class MenuItemWrapper(override val menuItem: MenuItem) : MenuItemAction {

    /**
     * Any provider other than a ReloadActionProvider is reported as null.
     */
    override val actionProvider: ActionProvider?
        get() = (MenuItemCompat.getActionProvider(menuItem) as? ReloadActionProvider)

    override val icon: View?
        get() {
            return menuItem.actionView?.findViewById<TextView>(MenuIds.reloadIconId)
        }
}
