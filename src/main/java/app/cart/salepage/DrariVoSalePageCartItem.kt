/*
 * A SalePageCartItem with item type 3 that always passes sequence 0 to its base. It reports
 * isPeriodSale from the constructor's checked flag and reads its promotion and gift lists straight
 * from salePage, nulls included.
 */
package app.cart.salepage

import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import shoppingcart.salepage.ShoppingCartPeriodSalePageWrapper as PeriodSalePageWrapper
import shoppingcart.salepage.SalePageCartItem

class DrariVoSalePageCartItem(
    salePage: TelreMex,
    periodId: Long,
    private val checked: Boolean,
    periodSalePageWrapper: PeriodSalePageWrapper,
    hasPoints: Boolean,
) : SalePageCartItem(salePage, periodId, 0, periodSalePageWrapper, hasPoints) {

    private val itemViewType: Int = 3

    override fun getItemType(): Int {
        return itemViewType
    }

    override fun isPeriodSale(): Boolean = checked

    override fun getPromotionList(): List<SalePagePromotionList>? {
        return salePage.promotionList
    }

    override fun getGiftList(): List<SalePageGiftList>? {
        return salePage.salePageGiftList
    }

    /**
     * The selected index is stored as the quantity itself, so index 2 sets salePage.qty to 2.
     */
    override fun setSelectedIndex(index: Int) {
        salePage.qty = index
    }
}
