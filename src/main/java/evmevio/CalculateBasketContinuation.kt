/*
 * Sends the basket payload to the promotion engine calculation with the fixed source "AndroidApp"
 * and passes the result to onSuccess. Any throwable, including one thrown by onSuccess itself, is
 * optionally reported and then always ends in onFailure.onError.
 */
package evmevio

import api.WebApiClient
import app.rx.ErrorHandler

class CalculateBasketContinuation(
    private val reportErrors: Boolean,
    private val payload: String,
    private val onSuccess: CalculateCallback,
    private val onFailure: CalculateCallback,
) {

    suspend fun run() {
        try {
            val response = WebApiClient.getPromotionEngineBasketListAfterCalculate(payload, "AndroidApp")
            onSuccess.onSuccess(response)
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(t)
            }
            onFailure.onError()
        }
    }
}
