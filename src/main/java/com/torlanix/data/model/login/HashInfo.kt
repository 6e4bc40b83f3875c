/*
 * Hashed phone and email strings read from the response's Data field; either may be null.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class HashInfo(
    @SerializedName("PhoneHashed")
    val phoneHashed: String? = null,

    @SerializedName("EmailHashed")
    val emailHashed: String? = null
)
