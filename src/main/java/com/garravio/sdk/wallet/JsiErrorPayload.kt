package com.garravio.sdk.wallet

import app.wallet.ui.WalletAction
import com.squareup.moshi.Json

/**
 * Data of a CloseWallet event: the error message the page closes the wallet with, if any.
 */
data class JsiErrorPayload(
    @Json(name = "message")
    val message: String?
) : WalletAction
