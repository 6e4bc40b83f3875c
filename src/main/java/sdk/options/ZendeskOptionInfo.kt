/*
 * Gson-mapped holder for one nullable channelKey; a missing key leaves it null.
 */
package sdk.options

import com.google.gson.annotations.SerializedName

data class ZendeskOptionInfo(
    @SerializedName("channelKey")
    val channelKey: String?,
)
