/*
 * Gson model pairing a path with a logoutReturnCode string, both read from same-named JSON keys.
 */
package app.cms2

import com.google.gson.annotations.SerializedName

data class LoginCheckItem(
    @SerializedName("path") val path: String,
    @SerializedName("logoutReturnCode") val logoutReturnCode: String
)
