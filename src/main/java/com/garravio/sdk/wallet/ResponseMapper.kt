/*
 * Turns a Retrofit response into a WalletResult. A null body becomes a FailResult carrying the
 * HTTP status and a placeholder error that routes home. Any other body is returned as a
 * SuccessResult.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import app.wallet.ui.ErrorData
import app.wallet.ui.NavigationTargetHome
import app.wallet.ui.WalletErrorInfo
import retrofit2.Response

class ResponseMapper : (Response<*>) -> Any {
    override fun invoke(response: Response<*>): Any {
        // Read before the body check; when it is non-null, it overwrites the body's code field.
        val code = response.getAccessToken()
        val baseRequest = response.body() as BaseRequest?
        if (baseRequest == null) {
            val body = ErrorBody(
                errorCode = "NullBody",
                message = "Body is null",
                data = NavigationTargetHome.INSTANCE
            )
            return WalletResult.FailResult(
                WalletErrorInfo(
                    ErrorData(
                        response.code(),
                        body
                    ),
                    null
                )
            )
        } else {
            code?.let {
                baseRequest.code = it
            }
            return WalletResult.SuccessResult(baseRequest)
        }
    }

    companion object {
        /**
         * Shared instance, since the mapper holds no state.
         */
        val instance = ResponseMapper()
    }
}
