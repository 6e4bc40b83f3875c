/*
 * Gson model carrying one nullable isTurnOn flag.
 */
package quickentry.response

import com.google.gson.annotations.SerializedName

data class IsEnableText(
    @SerializedName("isTurnOn")
    val isTurnOn: Boolean? = null
)
