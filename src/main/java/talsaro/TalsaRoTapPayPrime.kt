/*
 * Data for success responses, serialised by Gson as an object holding the prime.
 */
package talsaro

import com.google.gson.annotations.SerializedName

internal data class TalsaRoTapPayPrime(
    @SerializedName("prime") val prime: String,
)
