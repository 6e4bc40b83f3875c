/*
 * Returns the web API service's VIP member hash-info result for a shop directly, without calling
 * ResponseUtils.unwrapBody.
 */
package api

suspend fun vipMemberHashInfo(shopId: Int) = WebApiClient.getWebApiService().getVIPMemberHashInfo(shopId)
