/*
 * Handles a tap on any add-on card by opening the add-ons extra-purchase web list for addOnsId; it
 * ignores which position or sale page was tapped.
 */
package app.product.addons

import android.content.Context
import app.productcard2.ProductCardSalePageInfo
import app.resource.ids.AnimRes
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import productcard.feature.ItemViewClickListener

internal class ItemViewClickHandler(
    private val addOnsId: Int,
    private val context: Context
) : ItemViewClickListener {
    override fun onItemClick(position: Int, info: ProductCardSalePageInfo) {
        val routeMeta = RouteMetaFactory.addOnsExtraPurchaseListWebRoute(
            AddOnsExtraPurchaseListWebArgs(
                addOnsId.toString(),
                ""
            )
        )
        routeMeta.applyExtras {
            addRouteAction {
                // The list page enters with enter_right, while the current page uses none_anim as
                // its exit animation.
                enterAnim = AnimRes.enter_right
                exitAnim = AnimRes.none_anim
            }
        }
        routeMeta.navigateWithCallback(context, null)
    }
}
