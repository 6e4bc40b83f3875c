package com.garravio.sdk.wallet

import app.wallet.ui.PaymentState

/**
 * Something bound to the wallet user, such as a membership card: its type and value, and the
 * details parsed for that type.
 */
data class UserBundle(
    val type: String,
    val value: String,
    val details: PaymentState
)
