/*
 * Gson-mapped holder for one nullable projectId; a missing key leaves it null.
 */
package sdk.options

import com.google.gson.annotations.SerializedName

data class ClaritySdkOptionInfo(
    @SerializedName("projectId")
    val projectId: String?,
)
