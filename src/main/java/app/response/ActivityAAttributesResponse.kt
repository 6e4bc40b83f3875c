/*
 * Gson model for an attributes object. Every property is nullable with a null default, so a key
 * missing from the JSON stays null. The SerializedName keys fix the JSON names even if properties
 * are renamed.
 */
package app.response

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

internal data class ActivityAAttributesResponse(

    @SerializedName("isFirstView")
    val isFirstView: Boolean? = null,

    @SerializedName("title")
    val title: TitleResponse? = null,

    @SerializedName("scheduleInfo")
    val scheduleInfo: ScheduleInfoResponse? = null,

    @SerializedName("fontStyle")
    val fontStyle: FontStyleResponse? = null,

    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null
)
