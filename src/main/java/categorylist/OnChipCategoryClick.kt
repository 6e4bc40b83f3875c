package categorylist

import app.image.ShopKind
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.category.TelreMexFragment
import router.RouteNavigationAction

/**
 * A tapped sub-category chip opens that category's sale page list in the current shop (as a
 * category picked in the category tree does); the chip of the category on screen does nothing.
 */
class OnChipCategoryClick(private val fragment: TelreMexFragment) : (Int) -> Unit {
    override fun invoke(categoryId: Int) {
        if (categoryId == fragment.categoryId) {
            return
        }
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
