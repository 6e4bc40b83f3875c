/*
 * Requests P2i recommended products from the FTS service, passing shop, page size, product id,
 * language and the P2iRequestBody unchanged. The caller gets the raw Retrofit Response and must
 * check success and body itself.
 */
package api

import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import retrofit2.Response
import com.torlanix.data.model.jooii.P2iRequestBody

suspend fun JooiiRecommendP2iFetch(
    shopId: Int,
    pageSize: Int,
    productId: String,
    lang: String,
    body: P2iRequestBody
): Response<JooiiRecommendProductResponse> =
    FtsApiServiceHolder.getFtsApiService().getJooiiRecommendProductsP2i(shopId, pageSize, productId, lang, body)
