/*
 * Turns a loaded sale page into a Flowable of its extra info. Each apply makes a fresh
 * SalePagePromotionInfoRepo and SalePageFlowableSource, whose coroutine fills the emitter. The
 * BUFFER strategy keeps every emitted item until the subscriber takes it.
 */
package addshoppingcart

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

class SalePageToFlowableFunction(
    private val shopId: Int,
    private val salePageId: String?,
) : Function<SalePageWrapper, Flowable<AddShoppingCartSalePageOtherInfo>> {
    override fun apply(salepageWrapper: SalePageWrapper): Flowable<AddShoppingCartSalePageOtherInfo> {
        val repo = SalePagePromotionInfoRepo()
        return Flowable.create(
            SalePageFlowableSource(
                salepageWrapper = salepageWrapper,
                salePagePromotionInfoRepo = repo,
                shopId = shopId,
                salePageId = salePageId,
            ), BackpressureStrategy.BUFFER
        )
    }
}
