/*
 * Gson model with the same fields as CarouselItemResponse, used for the header's unlimited-height
 * carousel items.
 */
package shophome.response

import banner.MaterialListResponse
import com.google.gson.annotations.SerializedName

data class UnlimitedHeightCarouselItemResponse(
    @SerializedName("materialId")
    val materialId: String?,
    @SerializedName("materialKey")
    val materialKey: String?,
    @SerializedName("materialList")
    val materialList: List<MaterialListResponse?>?
)
