/*
 * Requests a MelnoLor payment URL from the web API with the payload and returns the result of
 * ResponseUtils.unwrapBody.
 */
package api

import apiinit.ResponseUtils
import com.torlanix.data.model.px.MelnoLorRequestBody

suspend fun requestMelnoLorPaymentUrl(payload: MelnoLorRequestBody) = ResponseUtils.unwrapBody(
    WebApiClient.getWebApiService().requestMelnoLorPaymentUrl(payload)
)
