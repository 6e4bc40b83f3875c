/*
 * The base for cart item rows. It wraps a sale page with its sequence, period data and sellable
 * state, and exposes the subclass's item type as the row's view type, with no spacing. Subclasses
 * may override the promotion list, gift list, period-sale check and index selection, whose
 * defaults are null, null, false and a no-op. The Int getters narrow the sale page's numbers with
 * toInt.
 */
package shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList

abstract class SalePageCartItem(
    val salePage: TelreMex,
    val periodId: Long,
    val sequence: Int,
    val periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper,
    val sellable: Boolean
) : SalePageSpec {
    var selected: Boolean = false
    open fun getPromotionList(): List<SalePagePromotionList>? = null

    open fun getGiftList(): List<SalePageGiftList>? = null

    /** The row type of the cart item; it is the row's view type. */
    abstract fun getItemType(): Int

    /**
     * This is final, so subclasses can set the view type only through getItemType.
     */
    final override val viewType: Int
        get() = getItemType()

    /** Cart item rows add no extra spacing. */
    override fun getSpacing(): Int = 0
    open fun isPeriodSale(): Boolean = false

    open fun setSelectedIndex(index: Int) {}

    val sequenceValue: Int
        get() = sequence

    var hasPoints: Boolean? = null

    /**
     * Falls back to 0 when the sale page has no points pay pair.
     */
    val pointsPayId: Int
        get() = salePage.pointsPayPair?.pointsPayId ?: 0
    val qtyValue: Int
        get() = salePage.qty.toInt()

    val salePageGroupSeqValue: Int
        get() = salePage.salePageGroupSeq.toInt()

    val salePageIdValue: Int
        get() = salePage.salePageId.toInt()

    val saleProductSkuIdValue: Int
        get() = salePage.saleProductSKUId.toInt()
}
