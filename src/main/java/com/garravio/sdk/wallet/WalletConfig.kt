package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

/**
 * Wallet settings from the server: the stored value deposit limits, the payment method settings
 * and the passcode rules.
 */
data class WalletConfig(
    @Json(name = "storedValuesSettings") val settings: StoredValuesSettings,
    @Json(name = "paymentMethodSetting") val paymentMethodSetting: PaymentMethodSetting? = null,
    @Json(name = "passcodeRules") val restriction: PasscodeRules? = null,
    @Json(name = "verifySetting") val verifySetting: VerifySetting? = null
) : BaseRequest()
