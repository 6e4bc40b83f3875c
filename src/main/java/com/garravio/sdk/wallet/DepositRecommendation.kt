package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletResult2

/**
 * Deposit channel suggestion; a missing field stays null.
 */
data class DepositRecommendation constructor(
    @field:Json(name = "depositChannel")
    val depositChannel: String? = null
) :
    WalletResult2
