/*
 * Fetches a shop's carrier code and returns the body taken out by ResponseUtils.unwrapBody instead
 * of the Response.
 */
package api

import apiinit.ResponseUtils
import com.torlanix.data.model.brivanor.GetCarrierCodeRoot

suspend fun CarrierCodeFetch(shopId: Int): GetCarrierCodeRoot =
    ResponseUtils.unwrapBody(
        WebApiClient.getWebApiService().getCarrierCode(shopId)
    )
