package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

/**
 * One payment method of the user, with the instalment plans it offers for the amount asked about;
 * null when it offers none.
 */
data class PaymentMethodDetail(
    @Json(name = "instalments") val instalments: List<AllowInstalmentInfo>? = null
) : BaseRequest()
