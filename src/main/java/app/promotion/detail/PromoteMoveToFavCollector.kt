package app.promotion.detail

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import de.greenrobot.event.EventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ends a basket "move to favourites": once the trace insert call answers, the basket line of the
 * sale page (looked up in basketItems by sale page and SKU id, for its related item groups) is
 * removed from the basket and listeners are told the favourites changed.
 */
internal class PromoteMoveToFavCollector(
    private val presenter: PromoteDetailPresenter,
    private val position: Int,
    private val salePageId: Long,
    private val favoriteId: Long,
    private val basketItems: List<PromotionEngineCalculateSalePage>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val item = basketItems.firstOrNull { it.salePageId == salePageId && it.saleProductSKUId == favoriteId }
        PromoteSalePageCollector<String>(
            presenter,
            salePageId,
            favoriteId,
            item?.relatedItemGroupEntity.orEmpty(),
            position
        ).emit(value)
        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
    }
}
