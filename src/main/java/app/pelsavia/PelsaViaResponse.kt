/*
 * Top-level Gson wrapper holding the entity parsed from the pelsaVia key.
 */
package app.pelsavia

import com.google.gson.annotations.SerializedName

data class PelsaViaResponse(
    @SerializedName("pelsaVia")
    val pelsaVia: PelsaViaEntity
)
