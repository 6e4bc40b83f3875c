/*
 * Holds the regular order, member collection ids and listing extra info loaded beside a sale page,
 * carried together as one Flowable item.
 */
package addshoppingcart

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.salepage.SalePageRegularOrder
import sale.page.info.SalePageListingAdditionalInfo

@StabilityInferred(parameters = 0)
data class AddShoppingCartSalePageOtherInfo(
    val regularOrder: SalePageRegularOrder?,
    val memberCollectionIds: List<String>,
    val additionalInfo: SalePageListingAdditionalInfo,
)
