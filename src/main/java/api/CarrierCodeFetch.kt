package api

import apiinit.ResponseUtils

/**
 * Unwraps the response with ResponseUtils before returning the CarrierCode.
 */
suspend fun CarrierCodeFetch(shopId: Int): CarrierCode =
    ResponseUtils.unwrapBody(
        WebApiClient.getWebApiService().getCarrierCode(shopId)
    )
