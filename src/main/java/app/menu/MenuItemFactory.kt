/*
 * Inflates the menu resource for one requested MenuItemType into an activity's options menu and
 * wraps the new item in the matching MenuItemAction class. The caller passes the activity, the
 * target Menu and a type. The when expression picks the resource to inflate and the item id to
 * look up. Each branch inflates first and then calls findItem, so the wrapper gets the item that
 * the inflation just added. A second call for the same type inflates that resource into the menu
 * again.
 */
package app.menu

import android.app.Activity
import android.view.Menu
import app.menu2.CloseMenuIds
import app.menu2.CloseMenuItem
import app.menu4.MenuIds
import app.menu4.MenuItemWrapper
import app.questionmenu.QuestionMenuIds
import app.questionmenu.QuestionMenuItemWrapper
import app.startup3.IdRes
import com.torlanix.base.menu.searchview.PRODUCT_SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ProductShareMenuItem
import com.torlanix.base.menu.searchview.SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ShareMenuItem

object MenuItemFactory {

    @JvmStatic
    fun create(
        activity: Activity,
        menu: Menu,
        menuItem: MenuItemType
    ): MenuItemAction {
        // The when is an expression over an enum, so it must be exhaustive; a new MenuItemType
        // constant will not compile until it has a branch here.
        return when (menuItem) {
            MenuItemType.ProductShare -> {
                val menuResId = PRODUCT_SHARE_MENU_RES_ID
                // The findItem call below expects this resource to have added the item with
                // action_navi_product_share.
                activity.menuInflater.inflate(menuResId, menu)
                ProductShareMenuItem(
                    menu.findItem(IdRes.action_navi_product_share)
                )
            }
            MenuItemType.Share -> {
                val menuResId = SHARE_MENU_RES_ID
                activity.menuInflater.inflate(menuResId, menu)
                ShareMenuItem(
                    menu.findItem(IdRes.action_navi_share)
                )
            }
            // The Reload, Close and Question resource ids come from their own modules' id holders,
            // not from the search view constants used above.
            MenuItemType.Reload -> {
                val menuResId = MenuIds.reloadMenuId
                activity.menuInflater.inflate(menuResId, menu)
                // Reload has no dedicated class and uses the generic MenuItemWrapper.
                MenuItemWrapper(
                    menu.findItem(IdRes.action_navi_reload)
                )
            }
            MenuItemType.Close -> {
                activity.menuInflater.inflate(CloseMenuIds.closeMenuId, menu)
                CloseMenuItem(
                    menu.findItem(IdRes.action_navi_close)
                )
            }
            MenuItemType.Question -> {
                activity.menuInflater.inflate(QuestionMenuIds.QUESTION_MENU_ID, menu)
                QuestionMenuItemWrapper(
                    menu.findItem(IdRes.action_question)
                )
            }
        }
    }
}
