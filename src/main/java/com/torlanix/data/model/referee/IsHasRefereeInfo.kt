package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/**
 * Gson response of AppReferee/GetAppReferee: whether the member (or device GUID) already has a
 * referee and who it is.
 */
data class IsHasRefereeInfo(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("Data")
    val data: HasRefereeInfo = HasRefereeInfo(),
)
