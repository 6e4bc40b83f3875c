/*
 * Passes the shop, sale page, SKU, pay type, delivery type and quantity unchanged to the
 * order-info request and unwraps its body.
 */
package api

import apiinit.unwrapBody

suspend fun melnoLorOrderInfoCall(
        shopId: Int,
        salePageId: String,
        skuId: String,
        payType: String,
        deliveryType: String,
        quantity: Int
) = WebApiClient.webApiService.getMelnoLorOrderInfo(shopId, salePageId, skuId, payType, deliveryType, quantity).unwrapBody()
