/*
 * Holds one authorization code that Moshi reads from the JSON field "code".
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantCode(
    // 授權碼
    @field:Json(name = "code")
    val code:String,
)
