/*
 * Serialized request body that pairs the shop, phone number, country code and profile with the
 * multi-factor auth fields.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so every argument must be supplied.
 */
data class MultiFactorAuthFieldPostBody(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("cellPhone") val cellPhone: String,
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("countryProfileId") val countryProfileId: Int,
    @SerializedName("multiFactorAuthFields") val multiFactorAuthFields: List<MultiFactorAuthField>
)
