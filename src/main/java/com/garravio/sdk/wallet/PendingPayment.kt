/*
 * Moshi model of a pending payment, extending BaseRequest. appLink and redirectUrl may be null.
 * The other fields default to zero or empty strings.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

data class PendingPayment(
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "expiredAt")
    val expiredAt: String = "",
    @Json(name = "status")
    val status: String = "",
    @Json(name = "tradeId")
    val tradeId: String = "",
    @Json(name = "appLink")
    val appLink: String? = null,
    @Json(name = "redirectUrl")
    val redirectUrl: String? = null,
) : BaseRequest()
