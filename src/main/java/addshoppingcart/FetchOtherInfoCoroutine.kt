/*
 * Wraps the three values into one AddShoppingCartSalePageOtherInfo and emits it as the next item.
 * It neither completes nor fails the emitter, so ending the stream is left to the caller.
 */
package addshoppingcart

import com.torlanix.data.model.salepage.SalePageRegularOrder
import io.reactivex.FlowableEmitter
import sale.page.info.SalePageListingAdditionalInfo

fun fetchOtherInfo(
    emitter: FlowableEmitter<AddShoppingCartSalePageOtherInfo>,
    regularOrder: SalePageRegularOrder?,
    memberCollectionIds: List<String>,
    additionalInfo: SalePageListingAdditionalInfo,
) {
    emitter.onNext(
        AddShoppingCartSalePageOtherInfo(
            regularOrder = regularOrder,
            memberCollectionIds = memberCollectionIds,
            additionalInfo = additionalInfo,
        )
    )
}
