/*
 * Gson model for one carousel block: its material id and key, plus a list of materials whose
 * entries may be null.
 */
package shophome.response

import banner.MaterialListResponse
import com.google.gson.annotations.SerializedName

data class CarouselItemResponse(
    @SerializedName("materialId")
    val materialId: String?,
    @SerializedName("materialKey")
    val materialKey: String?,
    @SerializedName("materialList")
    val materialList: List<MaterialListResponse?>?
)
