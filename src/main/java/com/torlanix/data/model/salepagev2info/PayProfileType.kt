/*
 * Gson-mapped pay profile entry whose fields all default to null, so keys absent from the JSON
 * leave null rather than failing parsing; extraInfo nests an ExtraInfo that supplies the icon URL.
 */
package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

data class PayProfileType(
    @SerializedName("LimitedBanks")
    val limitedBanks: List<String>? = null,
    @SerializedName("DisplayString")
    val displayString: String? = null,
    @SerializedName("PayProfileTypeDef")
    val payProfileTypeDef: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Declaration")
    val declaration: String? = null,
    @SerializedName("ExtraInfo")
    val extraInfo: ExtraInfo? = null
)
