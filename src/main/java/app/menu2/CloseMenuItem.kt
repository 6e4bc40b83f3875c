/*
 * Adapts a MenuItem to MenuItemAction.
 */
package app.menu2

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.menu.MenuItemAction
import com.torlanix.base.menu.closeview.CloseActionProvider

@StabilityInferred(parameters = 0)
class CloseMenuItem(override val menuItem: MenuItem) : MenuItemAction {
    /**
     * Null unless the item's action provider is a CloseActionProvider, because the safe cast
     * yields null for any other provider.
     */
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? CloseActionProvider
    /**
     * Null when the item has no action view or has no view with the close icon id inside it.
     */
    override val icon: View?
        get() = menuItem.actionView?.findViewById<TextView>(CloseMenuIds.closeIconId)
}
