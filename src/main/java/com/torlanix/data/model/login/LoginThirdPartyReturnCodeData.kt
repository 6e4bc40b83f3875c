/*
 * Parcelize-generated Parcelable third-party login result that lets the token and the
 * new-registration flag pass through an Intent or Bundle.
 */
package com.torlanix.data.model.login

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key authSessionToken fills token, which stays mutable for later replacement.
 */
@Parcelize
data class LoginThirdPartyReturnCodeData(
    @SerializedName("authSessionToken")
    var token: String?,
    @SerializedName("IsThirdPartyNewRegistered")
    val isThirdPartyNewRegistered: Boolean? = false
) : Parcelable
