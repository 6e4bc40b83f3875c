/*
 * Adds the product share item, installs a fresh ProductPageShareActionProvider on it and hands
 * that provider the listener; getViews exposes the item's icon.
 */
package app.menu3

import android.app.Activity
import android.view.Menu
import android.view.View
import androidx.core.view.MenuItemCompat
import app.menu.MenuItemFactory
import app.menu.MenuItemType
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider

class ProductShareMenu(activity: Activity, menu: Menu, listener: MenuCallbacks) : MenuViewProvider {
    val shareItem = MenuItemFactory.create(activity, menu, MenuItemType.ProductShare)
    private val shareIcon = lazy { shareItem.icon }

    init {
        val shareActionProvider =
            lazy { shareItem.actionProvider as ProductPageShareActionProvider }
        // The lazy cast is first read only after this install, so it sees the new provider.
        MenuItemCompat.setActionProvider(
            shareItem.menuItem,
            ProductPageShareActionProvider(activity)
        )
        shareActionProvider.value.listener = listener
    }

    override fun getViews(): List<View> {
        // Returns an empty list when the item has no icon.
        return listOfNotNull(shareIcon.value)
    }
}
