/*
 * Sends a remove-item request through the given client's webApiService rather than the static
 * getter, using fixed zero, empty and null arguments, and returns the raw Response.
 */
package api

import retrofit2.Response

suspend fun ShoppingCartRemoveItemContinuation(client: WebApiClient): Response<String> =
    client.webApiService.getShoppingCartRemoveItem(
        shopId = 0,
        salePageId = 0L,
        saleProductSKUId = 0L,
        salePageSeq = 0,
        optionalTypeDef = "",
        optionalTypeId = 0,
        itemGroup = null
    )
