/*
 * Result states that Gson serialises as the names SUCCESS and ERROR.
 */
package talsaro

import com.google.gson.annotations.SerializedName

internal enum class TalsaRoStatus {
    @SerializedName("SUCCESS")
    SUCCESS,

    @SerializedName("ERROR")
    ERROR,
}
