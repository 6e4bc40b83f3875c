/*
 * Adapts a MenuItem to MenuItemAction by exposing its action provider and the question icon inside
 * its action view.
 */
package app.questionmenu

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.menu.MenuItemAction
import com.torlanix.base.menu.questionview.QuestionActionProvider

class QuestionMenuItemWrapper(override val menuItem: MenuItem) : MenuItemAction {
    override val actionProvider: ActionProvider?
        get() {
            // Null when the item has no provider or when its provider is not a
            // QuestionActionProvider.
            return MenuItemCompat.getActionProvider(menuItem) as? QuestionActionProvider
        }

    override val icon: View?
        get() {
            // Null when the item has no action view or when that view lacks the icon id; the
            // lookup runs again on every read.
            return menuItem.getActionView()?.findViewById<ImageView>(QuestionMenuIds.QUESTION_ICON_ID)
        }
}
