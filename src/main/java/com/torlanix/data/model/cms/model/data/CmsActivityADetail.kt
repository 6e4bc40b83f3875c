package com.torlanix.data.model.cms.model.data

/**
 * The count-down of an activity A module: its period in epoch millis and the text and background
 * colours.
 */
data class CmsActivityADetail(
    val startTime: Long,
    val endTime: Long,
    val color: String,
    val backgroundColor: String,
) {
    val textColor: String
        get() = color
}
