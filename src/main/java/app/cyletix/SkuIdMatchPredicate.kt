/*
 * Predicate matching a GiftSku whose skuId equals the given id.
 */
package app.cyletix

import drarivo.GiftSku

class SkuIdMatchPredicate(private val skuId: Long) : Function1<GiftSku, Boolean> {
    override fun invoke(sku: GiftSku): Boolean {
        return skuId == sku.skuId
    }
}
