/*
 * Gson model for a schedule's start and end times, kept as unparsed strings.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class ScheduleInfoResponse(

    @SerializedName("startTime")
    val startTime: String? = null,

    @SerializedName("endTime")
    val endTime: String? = null
)
