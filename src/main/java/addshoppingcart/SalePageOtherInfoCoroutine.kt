/*
 * Combines three sale-page lookups into one result for the add-to-cart flow and reports it through
 * RxJava emitters. execute runs the lookups one after another on the repository. It then emits the
 * combined value once on the success emitter and completes it. Any throwable raised along the way
 * goes to the error emitter instead, after optional logging.
 */
package addshoppingcart

import app.rx.ErrorHandler
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SalePageOtherInfoCoroutine(
    private val logErrors: Boolean,
    private val wrapper: SalePageWrapper,
    private val repo: SalePagePromotionInfoRepo,
    private val salePageId: Int,
    private val sourceKey: String,
    private val successEmitter: FlowableEmitter<AddShoppingCartSalePageOtherInfo>,
    private val errorEmitter: FlowableEmitter<AddShoppingCartSalePageOtherInfo>,
) {
    suspend fun execute() {
        try {
            // Checks the wrapper's major list. When it is false, the regular-order lookup below
            // returns null without making a request.
            val isRegularOrderSalePage = RegularSalePageChecker.isRegularOrderSalePage(wrapper.majorList)

            val regularOrderSalePage = repo.getSalePageRegularOrder(
                isRegularOrderSalePage, salePageId, sourceKey
            )

            val orderList = repo.responseCache.fetchMemberCollectionIds()

            val additionalInfo = repo.fetchAdditionalInfo(salePageId, sourceKey)

            // The result is emitted on the main thread; the three fetches before it run on the
            // caller's dispatcher.
            withContext(Dispatchers.Main) {
                successEmitter.onNext(AddShoppingCartSalePageOtherInfo(regularOrderSalePage, orderList, additionalInfo))
                successEmitter.onComplete()
            }
        } catch (e: Throwable) {
            // Logging is optional, but the error reaches the error emitter either way.
            if (logErrors) {
                ErrorHandler.handleError(e)
            }
            // After disposal (the job is then cancelled) the error is dropped, not made undeliverable.
            errorEmitter.tryOnError(e)
        }
    }
}
