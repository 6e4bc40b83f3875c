package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Answer of StartUploadMemberPhoto: the upload target and the form fields to send with the photo.
 */
data class UploadMemberPhotoData(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: Data?
) {
    data class Data(
        @SerializedName("UploadUrl")
        val uploadUrl: String?,
        @SerializedName("Fields")
        val fields: Map<String, Any>?
    )
}
