/*
 * Declares Retrofit suspend calls under the salepage-listing API for product recommendations, spec
 * charts, product card templates, bundle info, bundle selling quantities, comments and
 * recommendation config, plus one POST to a fixed bridge path. The recommendation, bundle
 * quantity, comment and bridge calls send JSON bodies, and the other reads are GETs keyed by a
 * shopId path segment. Each method returns a Response, so the caller must check the HTTP status.
 * The methods do not depend on each other and share no state.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.eland.NorroZaProductRequestBody
import com.torlanix.data.model.eland.NorroZaProductResponse
import com.torlanix.data.model.jooii.CmsRecommendationSettingResponse
import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import com.torlanix.data.model.jooii.P2iRequestBody
import com.torlanix.data.model.jooii.W2iRequestBody
import com.torlanix.data.model.productcard.TemplateResponse
import com.torlanix.data.model.promotion.selrarel.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.selrarel.BundleSellingQtyResponse
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepage.BundleInfoResponse
import com.torlanix.data.model.salepage.SalePageCommentRequestBody
import com.torlanix.data.model.salepage.SalePageCommentResponse
import com.torlanix.data.model.salepage.SpecChartResult
import com.torlanix.data.model.ixrorix.CoordinateResponse
import com.torlanix.data.model.ixrorix.IxroRixCoordinateRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FtsApiService {

    @POST("/salepage-listing/api/recommendation/salepage-listing/{shopId}/eland")
    suspend fun getNorroZaProducts(
        @Path("shopId") shopId: Int,
        @Body requestBody: NorroZaProductRequestBody
    ): Response<NorroZaProductResponse>

    /**
     * The three Jooii recommendation methods hit the same URL with the same query keys and differ
     * only in body type, so the JSON sent follows whichever of I2iRequestBody, P2iRequestBody or
     * W2iRequestBody the caller uses.
     */
    @POST("/salepage-listing/api/recommendation/salepage-listing/{shopId}/jooii")
    suspend fun getJooiiRecommendProductsI2i(
        @Path("shopId") shopId: Int,
        @Query("quantity") quantity: Int,
        @Query("modeId") modeId: String,
        @Query("viewType") viewType: String,
        @Body requestBody: I2iRequestBody
    ): Response<JooiiRecommendProductResponse>

    @POST("/salepage-listing/api/recommendation/salepage-listing/{shopId}/jooii")
    suspend fun getJooiiRecommendProductsP2i(
        @Path("shopId") shopId: Int,
        @Query("quantity") quantity: Int,
        @Query("modeId") modeId: String,
        @Query("viewType") viewType: String,
        @Body requestBody: P2iRequestBody
    ): Response<JooiiRecommendProductResponse>

    @POST("/salepage-listing/api/recommendation/salepage-listing/{shopId}/jooii")
    suspend fun getJooiiRecommendProductsW2i(
        @Path("shopId") shopId: Int,
        @Query("quantity") quantity: Int,
        @Query("modeId") modeId: String,
        @Query("viewType") viewType: String,
        @Body requestBody: W2iRequestBody
    ): Response<JooiiRecommendProductResponse>

    @GET("/salepage-listing/api/recommendation/setting-get/{shopId}/jooii")
    suspend fun getJooiiCmsRecommendationSetting(
        @Path("shopId") shopId: Int
    ): Response<CmsRecommendationSettingResponse>

    /**
     * specChartVersion is sent under the short key t, so shopId=2, specChartId=9, source="App" and
     * version "v1" give /salepage-listing/api/salepage/spec-chart/2/9?source=App&t=v1.
     */
    @GET("/salepage-listing/api/salepage/spec-chart/{shopId}/{specChartId}")
    suspend fun getSpecChart(
        @Path("shopId") shopId: Int,
        @Path("specChartId") specChartId: Int,
        @Query("source") source: String,
        @Query("t") specChartVersion: String
    ): Response<SpecChartResult>

    @GET("/salepage-listing/api/template/{shopId}")
    suspend fun getProductCardTemplate(
        @Path("shopId") shopId: Int
    ): Response<TemplateResponse>

    /**
     * salePageId is a Long path segment here, whereas the sale page calls in CdnServiceKt take it
     * as a String.
     */
    @GET("/salepage-listing/api/salepage/bundle-info/{shopId}/{salePageId}")
    suspend fun getSelraRelInfo(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: Long
    ): Response<BundleInfoResponse>

    /**
     * The shop comes from the path and the sale pages to count come from the JSON body.
     */
    @POST("/salepage-listing/api/salepage/bundle-selling-qty/{shopId}")
    suspend fun getSelraRelSellingQty(
        @Path("shopId") shopId: Int,
        @Body requestBody: BundleSellingQtyRequest
    ): Response<BundleSellingQtyResponse>

    @GET("/salepage-listing/api/recommendation/config/{shopId}")
    suspend fun getRecommendationConfig(
        @Path("shopId") shopId: Int,
        @Query("version") version: String,
        @Query("channel") channel: String
    ): Response<ProductRecommendationConfig>

    /**
     * The response type is declared nullable, so even a 2xx reply may give a null body and reading
     * it needs a null check.
     */
    @POST("/salepage-listing/api/salepage/comment-list/{shopId}")
    suspend fun getSalePageCommentList(
        @Path("shopId") shopId: Int,
        @Body requestBody: SalePageCommentRequestBody
    ): Response<SalePageCommentResponse?>

    /**
     * The bridge path is fixed in the annotation and takes no shop id, so the body alone carries
     * the request data; its body type is also declared nullable.
     */
    @POST("/dc/api/v1/bridge/66544d1b86457144cca7c043")
    suspend fun getIxroRixCoordinate(
        @Body requestBody: IxroRixCoordinateRequestBody
    ): Response<CoordinateResponse?>
}
