package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * A field a member can be asked for as a second factor when resetting the password. Unknown
 * stands for a field the app cannot show; callers drop those.
 */
enum class AuthFieldType {
    @SerializedName("Birthday")
    Birthday,

    @SerializedName("Email")
    Email,

    @SerializedName("IdNumber")
    IdNumber,

    @SerializedName("Unknown")
    Unknown
}
