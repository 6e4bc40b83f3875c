/*
 * Holds link settings filled by Gson from capitalised JSON keys. Only appleId and
 * dynamicLinkDomain are readable from outside, because shopId, teamId and webKey are private.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class FDLInfo(
    @SerializedName("AppleId")
        val appleId: String,
    @SerializedName("DynamicLinkDomain")
        val dynamicLinkDomain: String,
    @SerializedName("ShopId")
        private val shopId: Int,
    @SerializedName("TeamId")
        private val teamId: String,
    @SerializedName("WebKey")
        private val webKey: String,
)
