/*
 * Moshi model of one stored payment method. Every field has a default, so a missing key yields an
 * empty string, a false flag, an empty connection list or WalletEffectNone.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletEffect
import app.wallet.ui.WalletEffectNone
import com.squareup.moshi.Json

data class PaymentMethod(
    @field:Json(name = "uuid")
    val uuid: String = "",
    @field:Json(name = "payType")
    val payType: String = "",
    @field:Json(name = "payTypeData")
    val payTypeData: WalletEffect = WalletEffectNone.INSTANCE,
    @field:Json(name = "isDefault")
    val isDefault: Boolean = false,
    @field:Json(name = "isExpired")
    val isExpired: Boolean = false,
    @field:Json(name = "bundledUtcDateTime")
    val bundledUtcDateTime: String = "",
    @field:Json(name = "connections")
    val connections: List<PaymentMethodConnection> = emptyList(),
) {
}
