/*
 * Wraps a renvoTor as a sale-page row of view type 23, whose spacing comes from index, which is
 * always 0.
 */
package cart

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import shoppingcart.salepage.SalePageSpec

/**
 * For show gift coupon item
 */
@StabilityInferred(parameters = 0)
class GiftCouponSalePageItem(val renvoTor: TelreMex) : SalePageSpec {
    val index: Int = 0
    override fun getSpacing(): Int = index
    override val viewType: Int = 23
}
