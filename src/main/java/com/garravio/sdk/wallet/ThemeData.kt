/*
 * Moshi-mapped branding config in which JSON "logo" fills logoUrl. Every field has a default, so
 * ThemeData() holds empty strings and a default WalletColor and WalletIcon.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.BaseRequest

data class ThemeData(
    @Json(name = "appName") val appName: String = "",
    @Json(name = "walletName") val walletName: String = "",
    @Json(name = "logo") val logoUrl: String = "",
    @Json(name = "color") val color: WalletColor = WalletColor(),
    @Json(name = "icon") val icon: WalletIcon = WalletIcon()
) : BaseRequest()
