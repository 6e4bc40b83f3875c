/*
 * Gson model for the quick-entry grid: row count, column count and paging flag, each null when
 * absent.
 */
package quickentry.response

import com.google.gson.annotations.SerializedName

data class Arrangement(
    @SerializedName("displayRowCount")
    var displayRowCount: Int? = null,
    @SerializedName("displayColumnCount")
    var displayColumnCount: Int? = null,
    @SerializedName("isPagingEnable")
    var isPagingEnable: Boolean? = null
)
