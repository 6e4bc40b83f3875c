/*
 * Moshi response carrying an optional grant, built on the shared BaseRequest type.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

data class GrantResponse(
    @field:Json(name = "grant")
    val grant: GrantData? = null
) : BaseRequest() {
}
