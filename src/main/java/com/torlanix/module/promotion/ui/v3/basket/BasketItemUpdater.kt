/*
 * Applies a quantity chosen for a sale page SKU to the basket. It matches the existing line by
 * page, SKU and related items, then adds the computed difference through the item manager.
 * Afterwards it refreshes the basket's listener, adapter data and view.
 */
package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import java.math.BigDecimal
import evmevio.CountListener
import evmevio.IntResultListener
import evmevio.SalePageBasket

internal class BasketItemUpdater(
    private val basketLayout: EvmeVioLayout,
    private val salePageId: Long,
    private val skuId: Long,
    private val relatedItemGroups: List<RelatedItemGroupEntity>?,
    private val isQtyLimited: Boolean,
    private val qtyLimit: Int,
    private val price: BigDecimal,
    private val salePageTitle: String,
    private val skuDisplayTitle: String,
    private val salePageImageUrl: String,
    private val tag: String,
    private val maxQty: Int?,
    private val pairsPrice: BigDecimal?,
    private val pairsPoints: Int?,
    private val quantityChangeListener: IntResultListener
) : CountListener {
    override fun onCount(changeTo: Int) {
        val item = basketLayout.mItemManager.request.telreMex.find {
            it.salePageId==salePageId &&
                    it.saleProductSKUId==skuId &&
                    SalePageBasket.hasSameRelatedItems(it.relatedItemGroupEntity,relatedItemGroups)
        }
        // Example: with qty 2 and qtyLimit 5, total is 7. changeTo 4 gives changeQty 2. changeTo 9
        // gives 3 when limited, else 5.
        val qty: Int = item?.qty ?: 0
        val total = qty + qtyLimit
        val changeQty = if (total > changeTo) {
            changeTo - qty
        } else if (isQtyLimited) {
            qtyLimit - qty
        } else qtyLimit
        basketLayout.mItemManager.addSalePage(
            salePageId, skuId, changeQty, price, salePageTitle,
            skuDisplayTitle, salePageImageUrl, changeTo, tag, maxQty, pairsPrice, pairsPoints,
            relatedItemGroups
        )
        // The listener hears changeTo only on the unlimited path, and only when the request stayed
        // under total.
        if (!isQtyLimited && total > changeTo) {
            quantityChangeListener.onResult(changeTo)
        }
        basketLayout.mListener.onBasketChanged()
        basketLayout.setAdapterData(basketLayout.showGroupHeaders)
        basketLayout.refreshBasket(false)
    }
}
