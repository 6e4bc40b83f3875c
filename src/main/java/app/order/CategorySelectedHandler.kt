/*
 * Opens the category page for a category picked from the category tree. invoke passes the item's
 * categoryId to open. open builds TelreMexFragmentArgs for that id with ShopKind.Shop and the
 * configured shop id, wraps them in a content redirect for tab 4, and navigates from the
 * fragment's context.
 */
package app.order

import app.image.ShopKind
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.category.TelreMexFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import router.RouteNavigationAction

internal class CategorySelectedHandler(private val fragment: TelreMexFragment) :
    (CategoryTreeItem) -> Unit {
    override fun invoke(category: CategoryTreeItem) = open(category.categoryId)

    /**
     * open can also be called directly with a bare id, without a tree item.
     */
    fun open(categoryId: Int) {
        val meta = ContentRedirectRoutes.openContentRedirect(
            "com.torlanix.base.router.args.TelreMexFragment",
            TelreMexFragmentArgs(
                categoryId,
                ShopKind.Shop,
                null,
                null,
                ConfigManager.getShopId(),
                false,
                null
            ).toBundle(),
            4
        )
        RouteNavigationAction(meta).navigate(fragment.requireContext())
    }

}
