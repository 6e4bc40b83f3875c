/*
 * Gson-populated settings for a product source. The setters are private, so values come only from
 * deserialization, and equals, hashCode and toString all walk the same four fields.
 */
package buyagain.response

import com.google.gson.annotations.SerializedName

class ProductInfoResponse {
    @SerializedName("sourceType")
    var sourceType: String? = null
        private set

    @SerializedName("recommendationMaxCount")
    var recommendationMaxCount: Int? = null
        private set

    @SerializedName("sourceId")
    var sourceId: String? = null
        private set

    @SerializedName("provider")
    var provider: String? = null
        private set

    /**
     * Fields compare with Kotlin ==, so two nulls match and a null never matches a value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductInfoResponse) return false

        if (sourceType != other.sourceType) return false
        if (recommendationMaxCount != other.recommendationMaxCount) return false
        if (sourceId != other.sourceId) return false
        if (provider != other.provider) return false

        return true
    }

    /**
     * Null fields contribute 0; the rest fold in the same order as equals, using the 31
     * multiplier.
     */
    override fun hashCode(): Int {
        var result = sourceType.hashCode()
        result = 31 * result + recommendationMaxCount.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + provider.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductInfoResponse(sourceType=$sourceType, recommendationMaxCount=$recommendationMaxCount, sourceId=$sourceId, provider=$provider)"
    }
}
