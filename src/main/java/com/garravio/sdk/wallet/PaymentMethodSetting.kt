/*
 * Moshi-mapped settings holding the extra card-bind providers plus the instalment-supporting
 * banks, both as strings and as InstalmentSupportedBankWithPeriod entries.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PaymentMethodSetting(
    @Json(name = "extraCardBindProviders")
    var extraCardBindProviders: List<ExtraCardBindProvider>,
    @Json(name = "instalmentSupportedBanks")
    var instalmentSupportedBanks: List<String>,
    @Json(name = "instalmentSupportedBanksWithPeriod")
    var instalmentSupportedBanksWithPeriod: List<InstalmentSupportedBankWithPeriod>
)
