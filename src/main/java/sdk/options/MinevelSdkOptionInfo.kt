package sdk.options

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped Minevel options; every field is nullable, so absent JSON keys become null.
 */
data class MinevelSdkOptionInfo(
    @SerializedName("appId")
    val appId: String?,
    @SerializedName("senderId")
    val senderId: String?,
    @SerializedName("blacklist")
    val blacklist: Blacklist?,
    @SerializedName("userIdType")
    val userIdType: String?
) {

    /**
     * Holds profile parameter keys listed under "blacklist"; the list itself may be null.
     */
    data class Blacklist(
        @SerializedName("profileParamKeys")
        val profileParamKeys: List<String>?
    )
}
