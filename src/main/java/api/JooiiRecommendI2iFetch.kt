/*
 * Requests I2i recommended products from the FTS service, passing shop, page size, product id,
 * language and the I2iRequestBody unchanged. The caller gets the raw Retrofit Response and must
 * check success and body itself.
 */
package api

import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import retrofit2.Response
import com.torlanix.data.model.jooii.I2iRequestBody

suspend fun JooiiRecommendI2iFetch(
    shopId: Int,
    pageSize: Int,
    productId: String,
    lang: String,
    body: I2iRequestBody
): Response<JooiiRecommendProductResponse> =
    FtsApiServiceHolder.getFtsApiService().getJooiiRecommendProductsI2i(shopId, pageSize, productId, lang, body)
