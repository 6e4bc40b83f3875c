/*
 * Gson-mapped attributes for banner E, whose banner content is read from the "staticBannerE" JSON
 * key.
 */
package banner

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

/**
 * Every field is nullable with a null default, so absent JSON keys stay null.
 */
data class BannerEAttributesResponse(
    @SerializedName("isFirstView") val isFirstView: Boolean? = null,
    @SerializedName("title") val title: TitleResponse? = null,
    @SerializedName("staticBannerE") val staticBanner: StaticBannerResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfoResponse? = null,
)
