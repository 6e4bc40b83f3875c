/*
 * Moshi-mapped new passcode entry, with a confirmation flag and its grant.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class NewPasscodeData(

    @Json(name = "newPasscode") val newPasscode: String,

    @Json(name = "isConfirmation") val isConfirmation: Boolean,

    @Json(name = "grant") val grant: GrantCode,
)
