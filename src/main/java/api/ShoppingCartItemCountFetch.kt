/*
 * Fetches a member's cart item count, sending memberId as a string, and returns the unwrapped
 * String body.
 */
package api

import apiinit.ResponseUtils

suspend fun ShoppingCartItemCountFetch(memberId: Int): String =
    ResponseUtils.unwrapBody(
        WebApiClient.getWebApiService().getShoppingCartItemCount(memberId.toString())
    )
