/*
 * Represents a payment's outcome as a sealed set of cases, so a `when` over it can be exhaustive.
 * Each case exposes an optional redirect URL; only Success carries amounts and payment details,
 * and Web3DVerify carries a URL for 3D verification instead.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletEffect
import com.garravio.sdk.wallet.data.paytype.PayType

/**
 * Результат платежа
 */
sealed interface PayOfflineResult {
    /** Redirect URL, если он есть */
    val redirectUrl: String?
    /**
     * Платеж успешно завершен
     */
    data class Success(
        val pendingAmount: String,
        val amount: String,
        val payType: PayType,
        val payTypeData: WalletEffect?,
        val finishTime: String?,
        override val redirectUrl: String?
    ) : PayOfflineResult

    /**
     * Ошибка выполнения платежа
     */
    data class Error(override val redirectUrl: String?) : PayOfflineResult

    /**
     * Платеж не прошел
     */
    data class Fail(override val redirectUrl: String?) : PayOfflineResult

    /**
     * Web 3D верификация по paymentUrl; redirectUrl всегда null
     */
    class Web3DVerify(val paymentUrl: String) : PayOfflineResult {
        /**
         * Always null, so equality and hashing depend only on paymentUrl.
         */
        override val redirectUrl: String? = null
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Web3DVerify) return false
            // Hand-written value equality like a data class: two instances with the same
            // paymentUrl are equal.
            return paymentUrl == other.paymentUrl && redirectUrl == other.redirectUrl
        }

        override fun hashCode(): Int {
            var result = paymentUrl.hashCode()
            // A null redirectUrl adds 0, so the hash is always 31 times paymentUrl's hash.
            result = 31 * result + (redirectUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Always prints redirectUrl=null, following the data-class string format.
            return "Web3DVerify(paymentUrl=$paymentUrl, redirectUrl=$redirectUrl)"
        }
    }

    /**
     * Истекло время ожидания платежа
     */
    data class Timeout(override val redirectUrl: String?) : PayOfflineResult
}
