/*
 * Gson-serialised reply sent back to the page; data is set only on success.
 */
package talsaro

import com.google.gson.annotations.SerializedName

internal data class TalsaRoJsiResponse(
    @SerializedName("status") val status: TalsaRoStatus,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: TalsaRoTapPayPrime?,
)
