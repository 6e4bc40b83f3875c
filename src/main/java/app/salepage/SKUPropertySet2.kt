/*
 * Holds one purchasable SKU combination from the sale page query, with quantities copied as they
 * are and both prices turned into BigDecimal.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery
import java.math.BigDecimal

data class SKUPropertySet2(
    val goodsSKUId: Int?,
    val propertySet: String?,
    val saleProductSKUId: Int?,
    val onceQty: Int?,
    val propertyNameSet: String?,
    val isShow: Boolean?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val cartonQty: Int?,
) {
    constructor(bffSKUProperty: Android_salePageQuery.SkuPropertySetList) : this(
        goodsSKUId = bffSKUProperty.goodsSKUId,
        propertySet = bffSKUProperty.propertySet,
        saleProductSKUId = bffSKUProperty.saleProductSKUId,
        onceQty = bffSKUProperty.onceQty,
        propertyNameSet = bffSKUProperty.propertyNameSet,
        isShow = bffSKUProperty.isShow,
        price = bffSKUProperty.price?.let {
            // Price goes through its string form, so the printed digits stay exact; a null source
            // price stays null, and text that BigDecimal cannot parse throws
            // NumberFormatException.
            BigDecimal(it.toString())
        },
        suggestPrice = bffSKUProperty.suggestPrice?.let {
            // Same conversion as price; the two are independent, so one can be null while the
            // other is set.
            BigDecimal(it.toString())
        },
        cartonQty = bffSKUProperty.cartonQty,
    )

    override fun toString(): String =
        "SKUPropertySet(goodsSKUId=$goodsSKUId, propertySet=$propertySet, saleProductSKUId=$saleProductSKUId, " +
            "onceQty=$onceQty, propertyNameSet=$propertyNameSet, isShow=$isShow, price=$price, " +
            "suggestPrice=$suggestPrice, cartonQty=$cartonQty)"
}
