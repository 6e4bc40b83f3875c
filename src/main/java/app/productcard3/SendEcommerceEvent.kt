/*
 * Payload type of the view model's skuEvents stream, wrapping sale page data.
 */
package app.productcard3

import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class SendEcommerceEvent(val data: SalePageWrapper)
