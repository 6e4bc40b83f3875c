/*
 * Gson model for the shop home header. Every field is nullable, so keys missing from the JSON stay
 * null, and customLinkListMenu entries arrive untyped, as Gson's generic maps, lists or
 * primitives.
 */
package shophome.response

import banner.StaticBannerResponse
import com.google.gson.annotations.SerializedName

data class HeaderAttributesResponse(
    @SerializedName("isFirstView")
    val isFirstView: Boolean?,
    @SerializedName("staticBanner")
    val staticBanner: StaticBannerResponse?,
    @SerializedName("unlimitedHeightCarouselItems")
    val unlimitedHeightCarouselItems: UnlimitedHeightCarouselItemResponse?,
    @SerializedName("customLinkListMenu")
    val customLinkListMenu: List<Any?>?,
    @SerializedName("carouselItems")
    val carouselItems: CarouselItemResponse?,
    @SerializedName("topMessageData")
    val topMessageData: TopMessageDataResponse?
)
