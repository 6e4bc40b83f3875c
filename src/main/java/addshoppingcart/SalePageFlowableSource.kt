package addshoppingcart

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Emission source that starts the other-info load on the IO dispatcher when subscribed.
 */
class SalePageFlowableSource(
    private val salepageWrapper: SalePageWrapper,
    private val salePagePromotionInfoRepo: SalePagePromotionInfoRepo,
    private val shopId: Int,
    private val salePageId: String?,
) : FlowableOnSubscribe<AddShoppingCartSalePageOtherInfo> {
    override fun subscribe(emitter: FlowableEmitter<AddShoppingCartSalePageOtherInfo>) {
        // A new scope is made on every subscribe; the launched job is cancelled when the
        // subscription is disposed.
        val scope = CoroutineScope(Dispatchers.IO)
        val job = scope.launch {
            // The sale page is looked up by its id or hidden code as given, else by its id.
            SalePageOtherInfoCoroutine(
                logErrors = true,
                wrapper = salepageWrapper,
                repo = salePagePromotionInfoRepo,
                salePageId = salepageWrapper.salePageId,
                sourceKey = salePageId ?: salepageWrapper.salePageId.toString(),
                successEmitter = emitter,
                errorEmitter = emitter,
            ).execute()
        }
        emitter.setCancellable { job.cancel() }
    }
}
