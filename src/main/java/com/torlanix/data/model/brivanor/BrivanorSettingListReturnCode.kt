package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Answer of Sidebar/GetSettingList for the member zone. The member zone keeps and stores the whole
 * answer; it reads no item of it.
 */
data class BrivanorSettingListReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
