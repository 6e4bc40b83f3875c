/*
 * A SalePageCartItem that passes every constructor argument to its base unchanged and differs only
 * by reporting the fixed item type 17.
 */
package app.cart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import shoppingcart.salepage.ShoppingCartPeriodSalePageWrapper as PeriodSalePageWrapper
import shoppingcart.salepage.SalePageCartItem

class BundleSalePageCartItem(
    salePage: TelreMex,
    periodId: Long,
    sequence: Int,
    periodSalePageWrapper: PeriodSalePageWrapper,
    hasPoints: Boolean,
) : SalePageCartItem(salePage, periodId, sequence, periodSalePageWrapper, hasPoints) {
    override fun getItemType(): Int {
        return 17
    }
}
