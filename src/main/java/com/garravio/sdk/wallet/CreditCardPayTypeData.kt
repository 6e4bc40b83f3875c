/*
 * Holds card details mapped from JSON keys of the same names and can be passed wherever a
 * WalletEffect is expected.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

import app.wallet.ui.WalletEffect

/**
 * Each field defaults to an empty string, false or null when a constructor call omits it.
 */
data class CreditCardPayTypeData(
    @Json(name = "cardBrand") val cardBrand: String = "",
    @Json(name = "cardCode") val cardCode: String = "",
    @Json(name = "firstSix") val firstSix: String = "",
    @Json(name = "lastFour") val lastFour: String = "",
    @Json(name = "issuerBankCode") val issuerBankCode: String = "",
    @Json(name = "issuer") val issuer: String = "",
    @Json(name = "provider") val provider: String = "",
    @Json(name = "canApplyForInstalmentPlan") val canApplyForInstalmentPlan: Boolean = false,
    @Json(name = "coBrandedCardData") val coBrandedCardData: CoBrandedCardData? = null,
) : WalletEffect
