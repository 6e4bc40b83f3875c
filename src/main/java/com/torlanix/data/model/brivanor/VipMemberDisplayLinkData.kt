package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * One link group of the member zone: the group it opens ([groupName]), its label, whether it is
 * on, where it is shown ([positionToggles], [sectionPositionToggles]) and its place in the order
 * ([sort], ascending). Gson does not enforce the non-null fields, so a missing key reads as null.
 */
data class VipMemberDisplayLinkData(
    @SerializedName("GroupName")
    val groupName: String = "",
    @SerializedName("DisplayText")
    val displayText: String = "",
    @SerializedName("IsEnable")
    val isEnable: Boolean = false,
    @SerializedName("PositionToggles")
    val positionToggles: List<String> = emptyList(),
    @SerializedName("SectionPositionToggles")
    val sectionPositionToggles: List<String> = emptyList(),
    @SerializedName("Sort")
    val sort: Int = 0,
)
