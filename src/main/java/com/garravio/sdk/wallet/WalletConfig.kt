package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

/**
 * Wallet settings from the server: the stored value deposit limits, the payment method settings
 * and the passcode rules, and the title the stored value page takes (TitleSelector; empty when the
 * settings name none).
 */
data class WalletConfig(
    @Json(name = "storedValuesSettings") val settings: StoredValuesSettings,
    @Json(name = "title") val title: WalletTitle = WalletTitle(),
    @Json(name = "paymentMethodSetting") val paymentMethodSetting: PaymentMethodSetting? = null,
    @Json(name = "passcodeRules") val restriction: PasscodeRules? = null,
    @Json(name = "verifySetting") val verifySetting: VerifySetting? = null
) : BaseRequest()

/** A title of the wallet settings: its text. */
data class WalletTitle(
    @Json(name = "text") val text: String = ""
)
