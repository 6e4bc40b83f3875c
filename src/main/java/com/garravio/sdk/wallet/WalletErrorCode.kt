/*
 * Defines a closed set of wallet error codes, each identified by a category string plus a code
 * string. Abstract subclasses fix the category (U, N, T or UN) and the data objects nested in them
 * supply the code, so the pair N and 009 identifies IoError. Callers read both strings only
 * through getCategory and getCode. HttpStatusError is the one member built at runtime, so its code
 * is whatever string it was given.
 */
package com.garravio.sdk.wallet

sealed class WalletErrorCode {
    /**
     * Each category class overrides getCategory once, so the objects nested in it only need to add
     * getCode.
     */
    abstract class UserError : WalletErrorCode() {
        private val category = "U"

        override fun getCategory() = category

        data object IllegalUserError : UserError() {
            private val code = "001"
            override fun getCode() = code
            override fun toString() = "IllegalUser"
        }
    }

    abstract class NetworkError : WalletErrorCode() {
        private val category = "N"

        override fun getCategory() = category

        data object TimeoutError : NetworkError() {
            private val code = "001"
            override fun getCode() = code
            override fun toString() = "Timeout"
        }

        data object UnknownHostError : NetworkError() {
            private val code = "002"
            override fun getCode() = code
            override fun toString() = "UnknownHost"
        }

        data object SslHandshakeError : NetworkError() {
            private val code = "003"
            override fun getCode() = code
            override fun toString() = "SSLHandshake"
        }

        data object SocketConnectError : NetworkError() {
            private val code = "004"
            override fun getCode() = code
            override fun toString() = "SocketConnect"
        }

        data object IoError : NetworkError() {
            private val code = "009"
            override fun getCode() = code
            override fun toString() = "IO"
        }
    }

    abstract class TransactionStatusCode : WalletErrorCode() {
        private val category = "T"

        override fun getCategory() = category

        /**
         * These objects do not override toString, so they use the data object default, which is
         * the object's simple name.
         */
        data object PayRequestResultHasError : TransactionStatusCode() {
            private val code = "001"
            override fun getCode() = code
        }

        data object OnlineStoredValuePending : TransactionStatusCode() {
            private val code = "002"
            override fun getCode() = code
        }

        data object OnlineStoredValueRetried : TransactionStatusCode() {
            private val code = "003"
            override fun getCode() = code
        }
        data object OnlineStoredTransactionStatusUnrecognizable : TransactionStatusCode() {
            private val code = "004"
            override fun getCode() = code
        }
        data object StoredValuePaymentSuccessful : TransactionStatusCode() {
            private val code = "005"
            override fun getCode() = code
        }
    }

    /**
     * ConfirmError shares the category UN with UnknownWalletError, so only the code tells them
     * apart: 001 to 004 here, 999 there.
     */
    abstract class ConfirmError : WalletErrorCode() {
        private val category = "UN"

        override fun getCategory() = category

        data object WalletInitFailed : ConfirmError() {
            private val code = "001"
            override fun getCode() = code
        }

        data object TransactionIdNotFoundInConfirmToPay : ConfirmError() {
            private val code = "002"
            override fun getCode() = code
        }

        data object CodeNotFoundInPayUrl : ConfirmError() {
            private val code = "003"
            override fun getCode() = code
        }

        data object PasscodeNoDestination : ConfirmError() {
            private val code = "004"
            override fun getCode() = code
        }
    }

    data object UnknownWalletError : WalletErrorCode() {
        private val category = "UN"
        private val code = "999"

        override fun getCategory() = category
        override fun getCode() = code
        override fun toString() = "Unknown"
    }

    /**
     * For example, HttpStatusError("404") reports category H and code 404, and as a data class two
     * instances are equal when their codeNumber strings match.
     */
    data class HttpStatusError(val codeNumber: String) : WalletErrorCode() {
        override fun getCategory() = "H"
        override fun getCode() = codeNumber
    }

    abstract fun getCategory(): String
    abstract fun getCode(): String
}
