/*
 * Turns a thrown exception into an ErrorInfo holding a severity and a code string of the form
 * source:endpoint.status. Both factories build the same Api-source prefix from the endpoint and
 * then choose the status part by exception type. fromDCApi maps specific HTTP statuses to
 * ErrorStatus codes, while fromJsFileApi maps status ranges to GeneralErrorStatus codes.
 */
package com.quasatra.app.morpheus.error

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode

import kotlinx.serialization.Serializable

@Serializable
data class ErrorInfo(
    val level: ErrorLevel,
    val code: String,
) {
    companion object {
        fun fromDCApi(endpointItem: ErrorEndpointItem, err: Throwable): ErrorInfo {
            // For example, RouteView with a timeout gives "A:002.09".
            val prefix = "${ErrorSource.Api.code}:${endpointItem.code}."

            return when (err) {
                is HttpRequestTimeoutException -> {
                    ErrorInfo(ErrorLevel.Normal, "$prefix${ErrorStatus.Timeout.code}")
                }

                is ResponseException -> {
                    // Only 400, 401, 404 and 500 get their own codes, and the first three are
                    // Severe; any other status, such as 403, becomes Normal UnknownApiError.
                    val (level, code) = when (err.response.status) {
                        HttpStatusCode.BadRequest -> Pair(
                            ErrorLevel.Severe,
                            ErrorStatus.SchemaValidationFail.code
                        )

                        HttpStatusCode.Unauthorized -> Pair(
                            ErrorLevel.Severe,
                            ErrorStatus.UnAuthorized.code
                        )

                        HttpStatusCode.NotFound -> Pair(
                            ErrorLevel.Severe,
                            ErrorStatus.ConfigNotExist.code
                        )

                        HttpStatusCode.InternalServerError -> Pair(
                            ErrorLevel.Normal,
                            ErrorStatus.ServerError.code
                        )

                        else -> Pair(ErrorLevel.Normal, ErrorStatus.UnknownApiError.code)
                    }

                    ErrorInfo(level, "$prefix${code}")
                }

                is NetworkUnavailableException -> ErrorInfo(
                    ErrorLevel.Normal,
                    "$prefix${ErrorStatus.NetworkUnavailable.code}"
                )

                else -> ErrorInfo(ErrorLevel.Normal, "$prefix${ErrorStatus.UnknownError.code}")
            }
        }

        /**
         * Unlike fromDCApi, this has no NetworkUnavailableException case, which falls to
         * UnknownError, and its "01" means any 4xx rather than a schema validation failure.
         */
        fun fromJsFileApi(endpointItem: ErrorEndpointItem, err: Throwable): ErrorInfo {
            val prefix = "${ErrorSource.Api.code}:${endpointItem.code}."

            return when (err) {
                is HttpRequestTimeoutException -> {
                    ErrorInfo(ErrorLevel.Normal, "$prefix${ErrorStatus.Timeout.code}")
                }

                is ResponseException -> {
                    // Matches the numeric status, so 403 on JsExtension gives Severe "A:203.01",
                    // and statuses outside 400 to 599 become Severe UnusualError.
                    val (level, code) = when (err.response.status.value) {
                        in 400..499 -> Pair(
                            ErrorLevel.Severe,
                            GeneralErrorStatus.Error4xx.code
                        )

                        in 500..599 -> Pair(
                            ErrorLevel.Normal,
                            GeneralErrorStatus.Error5xx.code
                        )

                        else -> Pair(ErrorLevel.Severe, GeneralErrorStatus.UnusualError.code)
                    }

                    ErrorInfo(level, "$prefix${code}")
                }

                else -> ErrorInfo(
                    ErrorLevel.Normal,
                    "$prefix${ErrorStatus.UnknownError.code}"
                )
            }
        }
    }
}
