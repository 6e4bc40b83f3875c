/*
 * Moshi-mapped membership card entry with a title, an image URL and two flags that default to
 * false, exposed as a PaymentState.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.PaymentState

data class MembershipCardBundleData(
    @Json(name = "title") val title: String = "",
    @Json(name = "imageUrl") val imageUrl: String = "",
    @Json(name = "isDefault") val isDefault: Boolean = false,
    @Json(name = "isOnlineIssued") val isOnlineIssued: Boolean = false
) : PaymentState
