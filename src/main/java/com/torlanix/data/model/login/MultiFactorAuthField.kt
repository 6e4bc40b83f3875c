/*
 * One named multi-factor auth field. Both properties default to empty strings, and only value is
 * mutable.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class MultiFactorAuthField(
    @SerializedName("fieldName")
    val fieldName: String = "",
    @SerializedName("value")
    var value: String = ""
)
