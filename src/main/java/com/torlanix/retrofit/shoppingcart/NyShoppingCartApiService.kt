/*
 * Declares the shopping cart HTTP calls for Retrofit to implement, in two styles. Flowable methods
 * rely on an RxJava call adapter such as the factory above. Suspend methods returning Response
 * hand back the raw response without throwing on non-2xx codes, so callers check it themselves.
 * Carts are sent either as a JSON string or as typed request objects for the converter to
 * serialize. Each method maps to one path, with @Query values added to the URL.
 */
package com.torlanix.retrofit.shoppingcart

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.SendTradeOrderResult
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateRequest
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResponse
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shopping cart endpoints of the web api (the ShoppingCartV4 family). The cart itself travels
 * as a JSON string, which the scalar converter of ShoppingCartApi passes through unparsed.
 */
interface NyShoppingCartApiService {

    /**
     * With an Rx adapter, the stream emits the ReturnCode body and errors on a non-2xx status.
     */
    @POST("/webapi/ShoppingCartV4/AddItem")
    fun getAddToShoppingCartRx(
        @Query("shopId") shopId: Int,
        @Body request: AddToShoppingCartRequest,
    ): Flowable<ReturnCode>

    /**
     * Same endpoint as getAddToShoppingCartRx, but the caller gets the Response and must check
     * isSuccessful and a possibly null body.
     */
    @POST("/webapi/ShoppingCartV4/AddItem")
    suspend fun getAddToShoppingCartCoroutine(
        @Query("shopId") shopId: Int,
        @Body request: AddToShoppingCartRequest,
    ): Response<ReturnCode>

    @GET("/webapi/ShoppingCartV4/GetShoppingCart")
    fun getShoppingCart(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("appId") appId: String?,
        @Query("promoCode") promoCode: String,
        @Query("promoCodePoolGroupId") promoCodePoolGroupId: String,
        @Query("memberFlag1") memberFlag1: Int,
    ): Flowable<String>

    /**
     * Both fields are sent URL-encoded in a form body, so the cart JSON travels as one field value
     * rather than as the raw request body.
     */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/Calculate")
    fun calculateShoppingCart(
        @Field("shoppingCartJson") shoppingCartJson: String,
        @Field("appVer") appVer: String,
    ): Flowable<String>

    /**
     * Here the cart JSON string is the whole request body, unlike the form field that
     * calculateShoppingCart sends.
     */
    @POST("/webapi/ShoppingCartV4/UpdateQty")
    fun updateShoppingCartQty(@Body shoppingCartJson: String): Flowable<ReturnCode>

    @POST("/webapi/ShoppingCartV4/ModifyItemQty")
    suspend fun modifyShoppingCartItemQty(
        @Query("shopId") shopId: Int,
        @Body request: ModifyShoppingCartItemRequest,
    ): Response<ModifyShoppingCartItemResponse>

    @POST("/webapi/ShoppingCartV4/GetPromotionInfo")
    fun getShoppingCartPromotionInfo(
        @Body request: ShoppingCartPromotionRequest,
    ): Flowable<ShoppingCartPromotionResponse>

    @POST("/webapi/ShoppingCartV4/CalculatePromoCode")
    suspend fun calculateShoppingCartPromoCode(
        @Body request: ShoppingCartPromoCodeCalculateRequest,
    ): Response<ShoppingCartPromoCodeCalculateResponse>

    /**
     * All five parameters go into the query string verbatim, including an empty keyword.
     */
    @GET("/webapi/ShoppingCartV4/GetLocationListForPickup")
    fun getShoppingCartLocationList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("keyword") keyword: String,
        @Query("type") type: Int,
    ): Flowable<LocationListForPickup>

    /**
     * The converter serializes a ShoppingCartV4 object, whereas the cart calls above send it as a
     * string.
     */
    @POST("/webapi/ShoppingCartV4/PayProcess")
    fun requestPayProcess(@Body shoppingCart: ShoppingCartV4): Flowable<ReturnCode>

    /**
     * This endpoint lives outside the ShoppingCartV4 path, and its payload is a ready-made JSON
     * string.
     */
    @POST("/webapi/TradesOrder/SendTradeOrder")
    suspend fun sendTradeOrder(@Body payProcessDataJson: String): Response<SendTradeOrderResult>
}
