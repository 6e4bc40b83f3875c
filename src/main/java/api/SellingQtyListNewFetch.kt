/*
 * Joins the SKU IDs into one comma-separated string and sends it to get their selling quantities.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.salepage.SkuPostRawData

class SellingQtyListNewFetch(private val skuIds: List<Int>) {

    suspend fun fetch(): ArrayList<com.torlanix.data.model.salepage.SellingQty> {
        /**
         * Convert from [1,2,3] to 1,2,3
         */
        val skuIdsString = skuIds.toString().replace("[\\s\\[\\]]".toRegex(), "")
        // List.toString gives "[1, 2, 3]" with spaces; the regex removes spaces and brackets
        // alike.
        val data = SkuPostRawData(skuIdsString)
        return WebApiClient.webApiService.getSellingQtyListNew(data).unwrapBody()
    }
}
