package app.cart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import shoppingcart.salepage.ShoppingCartPeriodSalePageWrapper as PeriodSalePageWrapper
import shoppingcart.salepage.SalePageWrapper2

class FixedSalePageCartItem(
    salePage: TelreMex,
    periodId: Long,
    sequence: Int,
    periodSalePageWrapper: PeriodSalePageWrapper,
    hasPoints: Boolean,
) : SalePageWrapper2(salePage, periodId, sequence, periodSalePageWrapper, hasPoints) {
    /**
     * Type 27 marks a row that has no quantity override, unlike type 25.
     */
    override fun getItemType(): Int {
        return 27
    }
}
