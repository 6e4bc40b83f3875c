/*
 * Holds the two free-shipping tag fields from the sale-page extra query and compares them by
 * value.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

class FreeShippingTypeTagData(
    freeShippingTypeTag: Android_salePage_extraQuery.FreeShippingTypeTag
) {
    val hasFreeShippingTypeTag = freeShippingTypeTag.hasFreeShippingTypeTag
    val bestFreeShippingTypeTag = freeShippingTypeTag.bestFreeShippingTypeTag

    /**
     * Two instances are equal when both fields match, with a null matching only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeShippingTypeTagData) return false

        if (hasFreeShippingTypeTag != other.hasFreeShippingTypeTag) return false
        if (bestFreeShippingTypeTag != other.bestFreeShippingTypeTag) return false

        return true
    }

    /**
     * A null field hashes to 0 before the 31 fold, so two null fields give 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = hasFreeShippingTypeTag?.hashCode() ?: 0
        result = 31 * result + (bestFreeShippingTypeTag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FreeShippingTypeTag(hasFreeShippingTypeTag=$hasFreeShippingTypeTag, bestFreeShippingTypeTag=$bestFreeShippingTypeTag)"
    }
}
