/*
 * Models the outcome of a wallet operation as one of four variants: a success holding a
 * BaseRequest subtype, or one of three failures, each wrapping a WalletErrorInfo with a different
 * payload type (ErrorData, Exception or ErrorCode). The failure variants are typed
 * WalletResult<Nothing>, so through the out variance they fit any WalletResult<R>. All
 * constructors are internal, so results are created only inside this module.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import app.wallet.ui.ErrorData
import app.wallet.ui.WalletErrorInfo

sealed interface WalletResult<out R> {
    /**
     * The hand-written equals and hashCode compare only data, the same as a data class would give.
     */
    class SuccessResult<out T : BaseRequest> internal constructor(val data: T) : WalletResult<T> {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessResult<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }
    }
    data class FailResult internal constructor(val errorData: WalletErrorInfo<ErrorData>) :
        WalletResult<Nothing> {
        override fun toString(): String {
            return "Fail(errorData=$errorData)"
        }
    }
    data class ErrorResult internal constructor(val exception: WalletErrorInfo<Exception>) :
        WalletResult<Nothing> {
        override fun toString(): String {
            return "Error(exception=$exception)"
        }
    }

    data class SharedFailResult internal constructor(val sharedErrorCode: WalletErrorInfo<ErrorCode>) :
        WalletResult<Nothing> {
        override fun toString(): String {
            return "SharedFail(sharedErrorCode=$sharedErrorCode)"
        }
    }
}
