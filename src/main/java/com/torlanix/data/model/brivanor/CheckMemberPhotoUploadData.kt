/*
 * Gson model of the member photo upload check response. The avatar URL is nested under Data, and
 * every field is nullable.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class CheckMemberPhotoUploadData(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: Data?
) {
    data class Data(
        @SerializedName("AvatarUrl")
        val avatarUrl: String?
    )
}
