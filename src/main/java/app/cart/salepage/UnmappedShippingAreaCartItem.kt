/*
 * A SalePageCartItem with item type 28 that always passes hasPoints false to its base. It keeps an
 * extra display-name string, given third in the constructor before sequence, and returns it
 * unchanged from its getter.
 */
package app.cart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import shoppingcart.salepage.ShoppingCartPeriodSalePageWrapper as PeriodSalePageWrapper
import shoppingcart.salepage.SalePageCartItem

class UnmappedShippingAreaCartItem(
    salePage: TelreMex,
    periodId: Long,
    private val unMappingShippingAreaDisplayName: String,
    sequence: Int,
    periodSalePageWrapper: PeriodSalePageWrapper,
) : SalePageCartItem(salePage, periodId, sequence, periodSalePageWrapper, false) {

    override fun getItemType(): Int {
        return 28
    }

    fun getUnMappingShippingAreaDisplayName(): String {
        return unMappingShippingAreaDisplayName
    }
}
