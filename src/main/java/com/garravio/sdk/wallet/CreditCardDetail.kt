/*
 * Moshi-mapped holder for an optional paymentInfos list, null when the JSON omits it.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardDetail(
    @field:Json(name = "paymentInfos")
    val paymentInfos: List<AllowInstalmentInfo>? = null
)
