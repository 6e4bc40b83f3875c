/*
 * Sends a shop's product request body to the FTS service and returns the result without
 * unwrapBody.
 */
package api

import com.torlanix.data.model.eland.NorroZaProductRequestBody

class NorroZaProductsFetch(
    private val shopId: Int,
    private val requestBody: NorroZaProductRequestBody
) {
    suspend fun fetch() = FtsApiServiceHolder.ftsApiService
        .getNorroZaProducts(shopId, requestBody)
}
