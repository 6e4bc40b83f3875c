/*
 * Sends a shop's sale-page comment request body to the Fts service and returns the response body
 * unwrapped by ResponseUtils.unwrapBody.
 */
package api

import apiinit.ResponseUtils
import com.torlanix.data.model.salepage.SalePageCommentRequestBody

suspend fun salePageCommentList(
    shopId: Int,
    body: SalePageCommentRequestBody,
) = ResponseUtils.unwrapBody(FtsApiServiceHolder.getFtsApiService().getSalePageCommentList(shopId, body))
