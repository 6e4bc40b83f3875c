/*
 * Gson-mapped attributes for banner D; its staticBanner property is read from the "carouselBanner"
 * JSON key instead.
 */
package banner

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

/**
 * Every field is nullable with a null default, so absent JSON keys stay null.
 */
data class BannerDAttributesResponse(
    @SerializedName("isFirstView") val isFirstView: Boolean? = null,
    @SerializedName("title") val title: TitleResponse? = null,
    @SerializedName("carouselBanner") val staticBanner: StaticBannerResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfoResponse? = null,
)
