/*
 * Moshi-mapped payment reply extending BaseRequest; paymentUrl, payTypeData and finishedAt may be
 * null, and every other field is required.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import app.wallet.ui.WalletEffect
import com.squareup.moshi.Json

/**
 * amount is held as an Int, so the JSON must carry a whole number.
 */
data class PayResponse(
    @Json(name = "paymentUrl")
    val paymentUrl: String?,
    @Json(name = "status")
    val status: String,
    @Json(name = "tradeId")
    val tradeId: String,
    @Json(name = "amount")
    val amount: Int,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "paymentMethodUuid")
    val paymentMethodUuid: String,
    @Json(name = "walletTransactionId")
    val walletTransactionId: String,
    @Json(name = "payType")
    val payType: String,
    @Json(name = "payTypeData")
    val payTypeData: WalletEffect?,
    @Json(name = "finishedAt")
    val finishedAt: String?,
    @Json(name = "redirectUrl")
    val redirectUrl: String,
) : BaseRequest()
