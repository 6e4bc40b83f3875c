/*
 * addToCartEvents payload: a sale page, with regular-order info and spec chart data that may each
 * be null.
 */
package app.productcard3

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData

data class ShowSkuEvent(
    val salePage: SalePageWrapper,
    val regularOrderInfo: SalePageRegularOrder?,
    val specChartData: SpecChartData?,
)
