/*
 * Retrofit interface for the api2 coupon and article calls. The suspend methods return a Response,
 * so the caller checks the status and reads the body itself. The other methods emit the parsed
 * body through an RxJava Flowable.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.php.PhpInfomoduleList
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The api2 (PHP) server: shop coupons and info-module articles. When api2 is off,
 * ApiClientInitializer stores EmptyApi2Service instead.
 */
interface Api2Service {

    /**
     * This uses the same endpoint as couponDetail, here as a suspend call.
     */
    @GET("/api/coupon/detail")
    suspend fun getShopCouponDetail(@Query("couponId") couponId: Long): Response<PhpCouponList>

    /**
     * A POST with no body: the coupon and user ids travel in the query string.
     */
    @POST("/api/coupon/take")
    fun takeCoupon(@Query("couponId") couponId: Long, @Query("userId") userId: Int): Flowable<PhpCouponTakeResponse>

    @GET("/api/coupon/mycoupon")
    suspend fun getMyCoupon(@Query("apiVersion") apiVersion: Int): Response<PhpCouponList>

    /**
     * Retrofit leaves a null latitude or longitude out of the query.
     */
    @POST("/api/coupon/use")
    suspend fun useShopCoupon(
        @Query("couponId") couponId: Long,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
    ): Response<PhpCouponUseStatus>

    @GET("/api/coupon/list")
    fun couponList(@Query("apiVersion") apiVersion: Int): Flowable<PhpCouponList>

    /**
     * This uses the same endpoint as getShopCouponDetail, in Flowable form.
     */
    @GET("/api/coupon/detail")
    fun couponDetail(@Query("couponId") couponId: Long): Flowable<PhpCouponList>

    /**
     * pagesize and pageno page the shop's article list.
     */
    @GET("/api/infomodule/articlelist")
    fun articleList(
        @Query("shopId") shopId: Int,
        @Query("pagesize") pagesize: Int,
        @Query("pageno") pageno: Int,
    ): Flowable<PhpInfomoduleList>
}
