/*
 * Returns the Fts service's result for a shop and sale page directly, without passing it through
 * ResponseUtils.unwrapBody.
 */
package api

suspend fun selraRelInfo(shopId: Int, salePageId: Long) = FtsApiServiceHolder.getFtsApiService().getSelraRelInfo(shopId, salePageId)
