/*
 * Holds stored-value pay-type details that Moshi maps from the JSON keys title, imageUrl, account,
 * balance and currency; account defaults to empty, the others to null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletEffect
import com.squareup.moshi.Json

data class StoredValuePayTypeData(
    @field:Json(name = "title")
    val title: String? = null,
    @field:Json(name = "imageUrl")
    val imageUrl: String? = null,
    @field:Json(name = "account")
    val account: String = "",
    @field:Json(name = "balance")
    val balance: Int? = null,
    @field:Json(name = "currency")
    val currency: String? = null,
) : WalletEffect
