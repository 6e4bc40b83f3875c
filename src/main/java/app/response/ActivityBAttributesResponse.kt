/*
 * Gson model holding only a title and space info. Its properties are var, so they can be
 * reassigned after parsing.
 */
package app.response

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

internal data class ActivityBAttributesResponse(

    @SerializedName("title")
    var title: TitleResponse? = null,

    @SerializedName("spaceInfo")
    var spaceInfo: SpaceInfoResponse? = null
)
