/*
 * Gson model of catering reservation order attributes. All three fields are nullable vars that
 * default to null and can be reassigned after parsing.
 */
package catering.reservation

import com.google.gson.annotations.SerializedName

import content.response.SpaceInfoResponse
import content.response.TitleResponse

data class CateringReservationOrdersAttributesResponse(
    @SerializedName("isFirstView")
    var isFirstView: Boolean? = null,
    @SerializedName("title")
    var title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    var spaceInfo: SpaceInfoResponse? = null
)
