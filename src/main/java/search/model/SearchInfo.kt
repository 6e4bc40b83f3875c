/*
 * Holds the search placeholder text and the shipping type that Gson parses from JSON, and missing
 * keys leave them null. Equality and hashing compare both fields by value, and a null field counts
 * as 0 in the hash.
 */
package search.model

import com.google.gson.annotations.SerializedName

class SearchInfo {
    @SerializedName("searchPlaceholder")
    val searchPlaceholder: String? = null

    @SerializedName("shippingType")
    val shippingType: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchInfo) return false

        if (searchPlaceholder != other.searchPlaceholder) return false
        if (shippingType != other.shippingType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchPlaceholder?.hashCode() ?: 0
        result = 31 * result + (shippingType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the placeholder under the name hint.
        return "SearchInfo(hint=$searchPlaceholder, shippingType=$shippingType)"
    }
}
