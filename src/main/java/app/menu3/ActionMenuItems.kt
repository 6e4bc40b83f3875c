/*
 * Creates the reload, share, close and question menu items through MenuItemFactory, casts each
 * item's action provider to its concrete class and points all four at the same listener.
 * Construction ends by applying the default visibility. After that, setItemsVisible can toggle
 * each item, and questionProvider stays reachable for callers.
 */
package app.menu3

import android.app.Activity
import android.view.Menu
import app.menu.MenuItemFactory
import app.menu.MenuItemType
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.questionview.QuestionActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider

class ActionMenuItems(activity: Activity, menu: Menu, listener: BaseMenuHandler) {
    val reloadItem = MenuItemFactory.create(activity, menu, MenuItemType.Reload)
    val shareItem = MenuItemFactory.create(activity, menu, MenuItemType.Share)
    val closeItem = MenuItemFactory.create(activity, menu, MenuItemType.Close)
    val questionItem = MenuItemFactory.create(activity, menu, MenuItemType.Question)

    val questionProvider: QuestionActionProvider

    init {
        // Each cast throws ClassCastException if the factory gives an item a different provider
        // class.
        val shareProvider = shareItem.actionProvider as ShareActionProvider
        val reloadProvider = reloadItem.actionProvider as ReloadActionProvider
        val closeProvider = closeItem.actionProvider as CloseActionProvider
        questionProvider = questionItem.actionProvider as QuestionActionProvider

        shareProvider.listener = listener
        reloadProvider.listener = listener
        closeProvider.listener = listener
        questionProvider.listener = listener

        // With no arguments, reload and close show while share and question stay hidden.
        setItemsVisible()
    }

    fun setItemsVisible(
        reload: Boolean = true,
        share: Boolean = false,
        close: Boolean = true,
        question: Boolean = false,
    ) {
        // Omitted arguments take their defaults, so setItemsVisible(share = true) shows reload,
        // share and close and hides question.
        reloadItem.menuItem.isVisible = reload
        shareItem.menuItem.isVisible = share
        closeItem.menuItem.isVisible = close
        questionItem.menuItem.isVisible = question
    }
}
