/*
 * Moshi model holding a co-branded card's name; the name is null when the JSON omits it.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CoBrandedCardData(
    @field:Json(name = "name")
    val name: String? = null,
) {
}
