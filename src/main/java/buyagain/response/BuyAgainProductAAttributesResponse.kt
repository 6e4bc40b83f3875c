/*
 * Holds deserialized attributes mapped by Gson through each SerializedName key. Every field,
 * including the nested list display count, is nullable, so a missing key yields null.
 */
package buyagain.response

import com.google.gson.annotations.SerializedName

import content.response.SpaceInfoResponse
import content.response.TitleResponse

data class BuyAgainProductAAttributesResponse(
    @SerializedName("isFirstView")
    val isFirstView: Boolean?,

    @SerializedName("title")
    val title: TitleResponse?,

    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse?,

    @SerializedName("productListInfo")
    val productListInfo: ProductListInfo?
) {
    data class ProductListInfo(
        @SerializedName("listDisplayCount")
        val listDisplayCount: Int?
    )
}
