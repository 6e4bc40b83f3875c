/*
 * Opens the gift catalog screen when called with a promotion tag. It looks up the route registered
 * under PromotionGiftCatalogActivity's fully qualified class name, attaches the promotion detail
 * and the tag as extras, and navigates from the gift item view's context with no result callback.
 */
package promotion.detail

import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import app.routing.PromotionGiftCatalogArgsBundler
import com.torlanix.module.shoppingcart.ui.daldenex.cyletix.catalog.PromotionGiftCatalogActivity
import com.torlanix.nineyirouter.NyRouter

class PromotionGiftCatalogAction(
    private val detail: PromotionEngineDetailData,
    private val giftItemView: PromotionGiftItemView
) : (String) -> Unit {
    override fun invoke(promotionTag: String) {
        NyRouter.findRouteByPath(PromotionGiftCatalogActivity::class.java.name)
            .applyExtras(PromotionGiftCatalogArgsBundler(PromotionGiftCatalogArg(detail, promotionTag)))
            .navigateWithCallback(
            giftItemView.context,
            null
        )
    }
}
