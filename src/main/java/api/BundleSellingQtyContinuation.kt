/*
 * Fetches the selling quantity for a sale SKU from the Fts service and returns the body unwrapped
 * by ResponseUtils.unwrapBody.
 */
package api

import apiinit.ResponseUtils
import com.torlanix.data.model.promotion.selrarel.BundleSellingQtyRequest

suspend fun bundleSellingQty(saleProductSKUId: Int, body:BundleSellingQtyRequest) = ResponseUtils.unwrapBody(FtsApiServiceHolder.getFtsApiService().getSelraRelSellingQty(saleProductSKUId, body))
