/*
 * Defines the two IOException subtypes for API failures: an unsuccessful HTTP response, and a
 * network error that carries its cause.
 */
package com.garravio.sdk.wallet.data.exception

import app.wallet.ui.HttpResponseData
import java.io.IOException

sealed class ApiException : IOException() {
    data class UnSuccessfulApiException(val httpResponseData: HttpResponseData) : ApiException()
    data class NetworkErrorApiException(val httpResponseData: HttpResponseData, override val cause: Exception?) :
        ApiException()
}
