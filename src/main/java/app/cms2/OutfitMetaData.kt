/*
 * Gson model of a merchant's id, name and isDisplay flag, read from same-named JSON keys.
 */
package app.cms2

import com.google.gson.annotations.SerializedName

data class OutfitMetaData(
    @SerializedName("merchantId") val merchantId: String,
    @SerializedName("merchantName") val merchantName: String,
    @SerializedName("isDisplay") val isDisplay: Boolean
)
