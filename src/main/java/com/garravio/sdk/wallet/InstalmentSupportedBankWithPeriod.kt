/*
 * Moshi-mapped pair of a bank name and the integer instalment options listed for it.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class InstalmentSupportedBankWithPeriod(

    @Json(name = "bankName")
    var bankName: String,

    @Json(name = "instalments")
    var instalments: List<Int>

)
