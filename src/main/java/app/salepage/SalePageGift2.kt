/*
 * Copies one gift entry from the sale page GraphQL query into a flat value object, and every field
 * stays nullable as received.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class SalePageGift2(
    val salePageId: Int?,
    val picUrl: String?,
    val title: String?,
    val sellingQty: Int?,
) {
    constructor(
        salePageGiftList: Android_salePageQuery.SalePageGiftList,
    ) : this(
        salePageGiftList.salePageId,
        salePageGiftList.picUrl,
        salePageGiftList.title,
        salePageGiftList.sellingQty
    )

    /**
     * Prints under the name SalePageGift rather than the class name.
     */
    override fun toString(): String =
        "SalePageGift(salePageId=$salePageId, picUrl=$picUrl, title=$title, sellingQty=$sellingQty)"
}
