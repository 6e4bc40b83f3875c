/*
 * Models a reply whose return code Gson maps to an enum, along with a message and nested flags;
 * every field may be null.
 */
package com.torlanix.data.model.brivanor.presentvalidation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberPresentGet(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null
) {

    @Keep
    data class Data(
        @SerializedName("DisplayName")
        val displayName: String?,
        @SerializedName("HasCyteRo")
        val hasCyteRo: Boolean?,
        @SerializedName("HasPoint")
        val hasPoint: Boolean?,
        @SerializedName("HasOuterPresent")
        val hasOuterPresent: Boolean?
    )

    /**
     * Gson matches the JSON text against each SerializedName, and any code other than these two is
     * read as null.
     */
    @Keep
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,

        @SerializedName("API0002")
        API0002
    }
}
