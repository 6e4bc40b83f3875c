/*
 * Gson reads a JSON envelope of return code, message and a nested Data object into these classes,
 * and every field is nullable, so a missing key leaves null.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class LineBindingDisplay(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: Data?
) {
    /**
     * Each flag is Boolean?, so callers must handle null (key absent) apart from false.
     */
    data class Data(
        @SerializedName("LineBindingHint")
        val lineBindingHint: Boolean?,
        @SerializedName("LineBindingCard")
        val lineBindingCard: Boolean?,
        @SerializedName("LineBindingPopUp")
        val lineBindingPopup: Boolean?
    )
}
