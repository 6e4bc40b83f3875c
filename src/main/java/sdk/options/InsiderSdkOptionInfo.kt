/*
 * Gson-mapped holder for one nullable partnerName; a missing key leaves it null.
 */
package sdk.options

import com.google.gson.annotations.SerializedName

data class InsiderSdkOptionInfo(
    @SerializedName("partnerName")
    val partnerName: String?,
)
