// Stand-in for com.google.android.gms.wallet.PaymentData (play-services-wallet / Google Pay, not served).
// Google Pay cannot run here, so no result intent ever carries payment data: getFromIntent answers
// null (unpaid).
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun getFromIntent(data: Intent): PaymentData? = null
    }
}
