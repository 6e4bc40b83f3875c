/*
 * Gson-mapped attributes for banner C, whose banner content is read from the "staticBannerC" JSON
 * key.
 */
package banner

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

/**
 * Every field is nullable with a null default, so absent JSON keys stay null.
 */
data class BannerCAttributesResponse(
    @SerializedName("isFirstView") val isFirstView: Boolean? = null,
    @SerializedName("title") val title: TitleResponse? = null,
    @SerializedName("staticBannerC") val staticBanner: StaticBannerResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfoResponse? = null,
)
