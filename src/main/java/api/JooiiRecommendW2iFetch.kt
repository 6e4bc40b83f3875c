/*
 * Requests W2i recommended products from the FTS service, passing shop, page size, product id,
 * language and the W2iRequestBody unchanged. The caller gets the raw Retrofit Response and must
 * check success and body itself.
 */
package api

import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import retrofit2.Response
import com.torlanix.data.model.jooii.W2iRequestBody

suspend fun JooiiRecommendW2iFetch(
    shopId: Int,
    pageSize: Int,
    productId: String,
    lang: String,
    body: W2iRequestBody
): Response<JooiiRecommendProductResponse> =
    FtsApiServiceHolder.getFtsApiService().getJooiiRecommendProductsW2i(shopId, pageSize, productId, lang, body)
