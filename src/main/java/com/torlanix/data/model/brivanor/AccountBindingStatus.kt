/*
 * Gson model reporting, for the Line, Facebook and Cellphone channels, whether the account is
 * bound. Every field is nullable, so a missing key gives null.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class AccountBindingStatus(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Data")
    val data: Data?
) {
    data class Data(
        @SerializedName("Line")
        val line: AccountInfo?,

        @SerializedName("Facebook")
        val facebook: AccountInfo?,

        @SerializedName("Cellphone")
        val cellphone: AccountInfo?
    )

    /**
     * One shape is reused for each channel, so a null isBound must be checked rather than read as
     * false.
     */
    data class AccountInfo(
        @SerializedName("IsBound")
        val isBound: Boolean?,

        @SerializedName("UserName")
        val userName: String?,

        @SerializedName("CountryCode")
        val countryCode: String?,

        @SerializedName("Cellphone")
        val cellphone: String?,

        @SerializedName("IsSetPassword")
        val isSetPassword: Boolean?
    )
}
