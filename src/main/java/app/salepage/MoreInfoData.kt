/*
 * Holds a sale product's page id, product id, title and description from the extra query, and it
 * also accepts a missing block.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

class MoreInfoData(
    info: Android_salePage_extraQuery.MoreInfo?
) {
    /**
     * A null info yields the defaults "" and 0, so every field is non-null, and a missing block
     * equals a block that holds those same defaults.
     */
    val salePageId = info?.salePageId ?: ""
    val saleProductId = info?.saleProductId ?: 0
    val saleProductTitle = info?.saleProductTitle ?: ""
    val saleProductDescContent = info?.saleProductDescContent ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoreInfoData) return false

        if (salePageId != other.salePageId) return false
        if (saleProductId != other.saleProductId) return false
        if (saleProductTitle != other.saleProductTitle) return false
        if (saleProductDescContent != other.saleProductDescContent) return false

        return true
    }

    /**
     * The fields can't be null here, so there are no null checks, and the Int product id is added
     * directly.
     */
    override fun hashCode(): Int {
        var result = salePageId.hashCode()
        result = 31 * result + saleProductId
        result = 31 * result + saleProductTitle.hashCode()
        result = 31 * result + saleProductDescContent.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoreInfo(salePageId=$salePageId, saleProductId=$saleProductId, saleProductTitle=$saleProductTitle, saleProductDescContent=$saleProductDescContent)"
    }
}
