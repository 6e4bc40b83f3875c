/*
 * Gson-populated attribute model whose properties can be read from outside but are filled only
 * through deserialization by their SerializedName keys. Equality, hashing and the string form each
 * cover the same five fields, so adding a property means updating all three.
 */
package buyagain.response

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale

import content.response.SpaceInfoResponse
import content.response.TitleResponse

class ProductAttributesResponse {

    /**
     * Has no public accessor; only equals, hashCode and toString read it.
     */
    @SerializedName("isFirstView")
    private var isFirstView: Boolean? = null

    @SerializedName("title")
    var title: TitleResponse? = null
        private set

    @SerializedName("cardEdgeScale")
    var cardEdgeScale: CardEdgeScale? = null
        private set

    @SerializedName("spaceInfo")
    var spaceInfo: SpaceInfoResponse? = null
        private set

    @SerializedName("productInfo")
    var productInfo: ProductInfoResponse? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAttributesResponse) return false

        if (isFirstView != other.isFirstView) return false
        if (title != other.title) return false
        if (cardEdgeScale != other.cardEdgeScale) return false
        if (spaceInfo != other.spaceInfo) return false
        if (productInfo != other.productInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Calling hashCode on a null nullable value yields 0 in Kotlin, so absent fields still
        // hash. Each step multiplies the running result by 31 before adding the next field.
        var result = isFirstView.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + cardEdgeScale.hashCode()
        result = 31 * result + spaceInfo.hashCode()
        result = 31 * result + productInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductAttributesResponse(" +
                "isFirstView=$isFirstView, " +
                "title=$title, " +
                "cardEdgeScale=$cardEdgeScale, " +
                "spaceInfo=$spaceInfo, " +
                "productInfo=$productInfo)"
    }
}
