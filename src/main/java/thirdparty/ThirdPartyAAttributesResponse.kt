/*
 * Gson model of third-party attributes; the title, space info and input info are each null when
 * missing from the JSON.
 */
package thirdparty

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

data class ThirdPartyAAttributesResponse(
    @SerializedName("title")
    val title: TitleResponse?,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse?,
    @SerializedName("thirdPartyInputInfo")
    val info: ThirdPartyInputInfo?
)
