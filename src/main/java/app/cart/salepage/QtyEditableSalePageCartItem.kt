/*
 * A SalePageCartItem with item type 25 that forwards all arguments to its base and overrides
 * setSelectedIndex.
 */
package app.cart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import shoppingcart.salepage.ShoppingCartPeriodSalePageWrapper as PeriodSalePageWrapper
import shoppingcart.salepage.SalePageCartItem

class QtyEditableSalePageCartItem(
    salePage: TelreMex,
    periodId: Long,
    sequence: Int,
    periodSalePageWrapper: PeriodSalePageWrapper,
    hasPoints: Boolean,
) : SalePageCartItem(salePage, periodId, sequence, periodSalePageWrapper, hasPoints) {
    override fun getItemType(): Int {
        return 25
    }

    /**
     * The index is written straight into salePage.qty, so selecting 3 sets qty to 3.
     */
    override fun setSelectedIndex(index: Int) {
        salePage.qty = index
    }
}
