// Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest (play-services-wallet, not served):
// the request JSON as given.
package com.google.android.gms.wallet

class IsReadyToPayRequest private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(json)
    }
}
