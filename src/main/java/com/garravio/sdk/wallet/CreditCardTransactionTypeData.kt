/*
 * Moshi-mapped card details for a transaction, with one JSON key per property; each field defaults
 * to an empty string, and the class serves as a DisplayState.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.DisplayState

data class CreditCardTransactionTypeData(
    @Json(name = "cardBrand") val cardBrand: String = "",
    @Json(name = "cardCode") val cardCode: String = "",
    @Json(name = "firstSix") val firstSix: String = "",
    @Json(name = "lastFour") val lastFour: String = "",
    @Json(name = "issuer") val issuer: String = "",
    @Json(name = "provider") val provider: String = ""
) : DisplayState
