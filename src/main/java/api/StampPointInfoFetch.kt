/*
 * Fetches a shop's stamp point info and returns the body that ResponseUtils.unwrapBody gives back.
 */
package api

import apiinit.ResponseUtils
import com.torlanix.data.model.brivanor.StampPointInfo

suspend fun StampPointInfoFetch(shopId: Int): StampPointInfo =
    ResponseUtils.unwrapBody(
        WebApiClient.getWebApiService().getStampPointInfo(shopId)
    )
