/*
 * Gson-mapped attributes for a banner, whose banner content is read from the "staticBannerA" JSON
 * key.
 */
package banner

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

/**
 * Every field is nullable with a null default, so absent JSON keys stay null.
 */
data class BannerAttributesResponse(
    @SerializedName("isFirstView") val isFirstView: Boolean? = null,
    @SerializedName("title") val title: TitleResponse? = null,
    @SerializedName("staticBannerA") val staticBanner: StaticBannerResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfoResponse? = null,
)
