package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Answer of VipMemberInfoOfficialIndex/GetMemberInfo for the CMS member card: the member's full
 * name. The no-argument form is the empty answer used when the call fails.
 */
data class MemberInfoDataRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("FullName")
        val fullName: String? = null,
    )
}
