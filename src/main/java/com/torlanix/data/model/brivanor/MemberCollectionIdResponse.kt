package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The member collection ids of the logged-in member, as the CDN API returns them. Data is null
 * when the server sends none.
 */
data class MemberCollectionIdResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: List<String>?
)
