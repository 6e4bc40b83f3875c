/*
 * A SalePageCartItem with item type 7 that always passes hasPoints false to its base and holds an
 * extra unMappingShippingType string, returned unchanged by its getter.
 */
package app.cart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import shoppingcart.salepage.ShoppingCartPeriodSalePageWrapper as PeriodSalePageWrapper
import shoppingcart.salepage.SalePageCartItem

class UnmappedShippingTypeCartItem(
    salePage: TelreMex,
    periodId: Long,
    private val unMappingShippingType: String,
    sequence: Int,
    periodSalePageWrapper: PeriodSalePageWrapper,
) : SalePageCartItem(salePage, periodId, sequence, periodSalePageWrapper, false) {

    override fun getItemType(): Int {
        return 7
    }

    fun getUnMappingShippingType(): String {
        return unMappingShippingType
    }
}
