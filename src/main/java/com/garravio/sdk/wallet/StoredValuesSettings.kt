/*
 * Moshi-mapped stored-value deposit settings: upper, lower and total deposit limits, a list of
 * preset deposit amounts, and a nullable currency string.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValuesSettings(
    @Json(name = "depositUpperLimit")
    var depositUpperLimit: Int,
    @Json(name = "depositLowerLimit")
    var depositLowerLimit: Int,
    @Json(name = "depositTotalLimit")
    var depositTotalLimit: Int,
    @Json(name = "depositOptions")
    var depositOptions: List<Int>,
    @Json(name = "currency")
    var currency: String?
)
