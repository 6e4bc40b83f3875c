/*
 * Gson model of catering reservation attributes. Built without arguments, it has a null title and
 * spaceInfo and a default-constructed ContentInfoResponse for contentInfo.
 */
package catering.reservation

import com.google.gson.annotations.SerializedName

import content.response.ContentInfoResponse
import content.response.SpaceInfoResponse
import content.response.TitleResponse

data class CateringReservationAttributesResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("contentInfo")
    val contentInfo: ContentInfoResponse = ContentInfoResponse(),
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null
)
