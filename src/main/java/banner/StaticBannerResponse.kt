/*
 * Holds a parsed static banner: its material id and key plus its material entries, each null
 * unless the JSON supplies it.
 */
package banner

import com.google.gson.annotations.SerializedName

data class StaticBannerResponse(
    @SerializedName("materialId")
    val materialId: String? = null,
    @SerializedName("materialKey")
    val materialKey: String? = null,
    @SerializedName("materialList")
    val materialList: List<MaterialListResponse>? = null
)
