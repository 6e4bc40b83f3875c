package com.torlanix.data.model.displaytag

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * One tag of a display tag group, e.g. a product badge: its id, the period it shows in (an open
 * end when a time is missing) and its pictures.
 */
data class DisplayTagKey(
    @SerializedName("Id")
    val id: String?,
    @SerializedName("StartTime")
    val startTime: TorlanixDate?,
    @SerializedName("EndTime")
    val endTime: TorlanixDate?,
    @SerializedName("PicUrl")
    val picUrl: ProductBadgeImageUrl?,
) {
    /**
     * Whether [timeMillis] falls in the tag's period; a missing start or end leaves that side open.
     */
    fun isShowingAt(timeMillis: Long): Boolean {
        val start = startTime?.timeLong
        val end = endTime?.timeLong
        return (start == null || start <= timeMillis) && (end == null || timeMillis <= end)
    }
}
