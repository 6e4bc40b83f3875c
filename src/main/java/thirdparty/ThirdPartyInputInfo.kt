/*
 * Gson model holding the third-party provider with its id and URL, all nullable.
 */
package thirdparty

import com.google.gson.annotations.SerializedName

data class ThirdPartyInputInfo(
    @SerializedName("provider")
    val provider: ThirdPartyProvider?,
    @SerializedName("thirdPartyId")
    val thirdPartyId: String?,
    @SerializedName("thirdPartyUrl")
    val thirdPartyUrl: String?
)
