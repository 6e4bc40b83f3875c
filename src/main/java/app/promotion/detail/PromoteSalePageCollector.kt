/*
 * On each emission, gives the adapter the groups, promotion, shop and sort order captured at
 * construction. It then tells the view that the promotion's sale pages are rendered. The emitted
 * value itself is ignored.
 */
package app.promotion.detail

import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import kotlinx.coroutines.flow.FlowCollector

internal class PromoteSalePageCollector<T>(private val presenter: PromoteDetailPresenter, private val promotionId: Long, private val shopId: Long, private val groups: List<RelatedItemGroupEntity>, private val sortOrder: Int) : FlowCollector<T?> {
    override suspend fun emit(result: T?) {
        presenter.view.promoteAdapter().setRelatedItemGroups(groups, promotionId, shopId, sortOrder)
        presenter.view.onPromoteSalePagesRendered(promotionId)
    }
}
