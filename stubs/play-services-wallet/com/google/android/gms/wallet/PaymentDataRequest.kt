// Stand-in for com.google.android.gms.wallet.PaymentDataRequest (play-services-wallet, not served):
// the request JSON as given.
package com.google.android.gms.wallet

class PaymentDataRequest private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)
    }
}
