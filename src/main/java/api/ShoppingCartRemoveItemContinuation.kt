package api

/**
 * Every argument is fixed to zero or null, so no caller value reaches the request.
 */
suspend fun ShoppingCartRemoveItemContinuation(client: WebApiClient): BaseResp<MemberCartData> =
    client.getShoppingCartRemoveItem(
        shopId = 0,
        productId = 0L,
        skuId = 0L,
        shoppingData = null,
        list = null
    )
