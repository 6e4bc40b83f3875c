/*
 * Declares Retrofit suspend GET endpoints for shop-scoped read data: categories, languages,
 * promotions, coupons, store locations and in-store stock. Every method returns a Response
 * wrapper, so HTTP errors arrive as status codes instead of exceptions. The calls are independent,
 * with no shared state and no required order. Paged methods take startIndex/maxCount or
 * offset/limit pairs that the caller supplies for each page. Paths that start with a slash resolve
 * from the host root, and those without one are appended to the base URL's path, so adding or
 * removing the slash changes the target URL.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.category.ShopCategoryList
import com.torlanix.data.model.cytero.v2.CouponAvailabilityResponse
import com.torlanix.data.model.cytero.v2.CouponFilterSettingResponse
import com.torlanix.data.model.cytero.v2.CouponListResponse
import com.torlanix.data.model.cytero.v2.NewCouponCenterSwitch
import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.brivanor.MemberCollectionIdResponse
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListBySearch
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineTelreMex
import com.torlanix.data.model.salepage.SalePageRegularResponse
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.data.model.storestock.StoreStockDescription
import com.torlanix.data.model.storestock.StoreStockQueryResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CdnServiceKt {

    @GET("/webapi/Shop/GetShopCategoryListV2/{shopId}")
    suspend fun getShopCategoryList(
        @Path("shopId") shopId: Int
    ): Response<ShopCategoryList>

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path; for example
     * shopId=7 and appVer="1.0" produce
     * webapi/Shop/GetShopPayShippingTypeDisplaySettingList/7?appVer=1.0.
     */
    @GET("webapi/Shop/GetShopPayShippingTypeDisplaySettingList/{shopId}")
    suspend fun getShopPayShippingTypeDisplaySettingList(
        @Path("shopId") shopId: Int,
        @Query("appVer") appVer: String,
    ): Response<ShopPayShippingReturnCode>

    @GET("WebAPI/Shop/GetShopAvailLanguages")
    suspend fun getShopAvailableLanguages(
        @Query("appVer") appVer: String,
    ): Response<AvailableLanguage>

    /**
     * The Kotlin parameter from is sent under the query key promptType, so only the annotation
     * value controls the wire name and renaming the parameter changes nothing in the request.
     */
    @GET("webapi/PromotionEngine/GetPrompt/{shopId}/{promotionId}")
    suspend fun getPromotionAdditionalInfo(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Query("promptType") from: String,
    ): Response<PromotionAdditionalInfoResponse>

    /**
     * memberCode is a String path segment, and Retrofit percent-encodes path values by default
     * before inserting them.
     */
    @GET("/webapi/MemberService/GetMemberCollection/{shopId}/{memberCode}")
    suspend fun getMemberCollectionIds(
        @Path("shopId") shopId: Int,
        @Path("memberCode") memberCode: String,
    ): Response<MemberCollectionIdResponse>

    /**
     * Three path segments come before the query string, and crmShopMemberCardId is a non-null
     * Long, so the key is present on every request, for example crmShopMemberCardId=0.
     */
    @GET("/webapi/PromotionEngine/GetDetail/{shopId}/{promotionId}/{supportVersion}")
    suspend fun getPromotionEngineDetail(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Path("supportVersion") supportVersion: Int,
        @Query("source") source: String,
        @Query("crmShopMemberCardId") crmShopMemberCardId: Long,
    ): Response<PromotionEngineDetail>

    /**
     * Paging combines startIndex, maxCount and nextResultToken, and every parameter is non-null,
     * so all six query keys appear on every request; the collectionId argument is sent under
     * mustCollectionId.
     */
    @GET("/webapi/PromotionEngine/GetTelreMex/{shopId}/{promotionId}")
    suspend fun getPromotionEngineTelreMex(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Query("categoryId") categoryId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("tagIds") tagIds: String,
        @Query("mustCollectionId") collectionId: String,
        @Query("nextResultToken") nextResultToken: String,
    ): Response<PromotionEngineTelreMex>

    @GET("/webapi/Sku/GetSkuPopupInfo/{shopId}/{salePageId}/{supportVersion}")
    suspend fun getSalePageV2Info(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: String,
        @Path("supportVersion") supportVersion: Int,
        @Query("source") source: String,
        @Query("hasShow2LevelAllImageList") isShow: Boolean,
        @Query("sourcePage") sourcePage: String?,
    ): Response<SalePageV2Info>

    @GET("WebAPI/PromotionEngine/GetListDisplaySettings/{shopId}")
    suspend fun getPromotionTabList(
        @Path("shopId") shopId: Int,
    ): Response<PromotionTabResponse>

    /**
     * The two nullable queries, crmShopMemberCardId and sourcePage, are left out of the URL when
     * null, and the other six query values are always present.
     */
    @GET("WebAPI/PromotionV2/GetList/{shopId}/{supportVersion}")
    suspend fun getShopPromotionDiscountList(
        @Path("shopId") shopId: Int,
        @Path("supportVersion") supportVersion: Int,
        @Query("orderBy") orderBy: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("typeDef") typeDef: String,
        @Query("source") source: String,
        @Query("crmShopMemberCardId") crmShopMemberCardId: Int?,
        @Query("from") from: String,
        @Query("sourcePage") sourcePage: String?,
    ): Response<PromotionDiscount>

    @GET("/webapi/Shop/GetShopintroductionV2/{shopId}")
    suspend fun getShopIntroduction(
        @Path("shopId") shopId: Int
    ): Response<ShopIntroduction>

    /**
     * The fixed source=AndroidApp written in the path is kept and shopId is appended after it, so
     * shopId=5 yields /webapi/CouponV2/GetFilterSettings?source=AndroidApp&shopId=5.
     */
    @GET("/webapi/CouponV2/GetFilterSettings?source=AndroidApp")
    suspend fun getCouponFilterSettings(
        @Query("shopId") shopId: Int
    ): Response<CouponFilterSettingResponse>

    /**
     * Pages with offset/limit instead of startIndex/maxCount; cyteroCustomId and catalogId are
     * omitted when null, and couponType is sent under the key typeDef.
     */
    @GET("/webapi/CouponV2/GetCouponList")
    suspend fun getCouponList(
        @Query("shopId") shopId: Int,
        @Query("supportVersion") supportVersion: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("typeDef") couponType: String,
        @Query("cyteroCustomId") cyteroCustomId: Long?,
        @Query("channel") channel: String,
        @Query("catalogId") catalogId: Long?,
        @Query("sort") sort: String,
    ): Response<CouponListResponse>

    /**
     * Carries the same fixed source query as the filter settings call, and couponType is again
     * sent as typeDef.
     */
    @GET("/webapi/CouponV2/GetCouponAvailability?source=AndroidApp")
    suspend fun getCouponAvailability(
        @Query("shopId") shopId: Int,
        @Query("couponId") couponId: Long,
        @Query("typeDef") couponType: String
    ): Response<CouponAvailabilityResponse>

    /**
     * isEnableRetailStore is nullable here and in the three location queries below; null leaves
     * the key out, while true or false is sent literally.
     */
    @GET("/webapi/LocationV2/GetCityAreaList")
    suspend fun getCityAreaList(
        @Query("shopId") shopId: Int,
        @Query("isEnableRetailStore") isEnableRetailStore: Boolean?
    ): Response<CityAreaListRoot>

    @GET("/webapi/LocationV2/GetLocationListByArea")
    suspend fun getLocationListByArea(
        @Query("shopId") shopId: Int,
        @Query("areaId") areaId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("isEnableRetailStore") isEnableRetailStore: Boolean?
    ): Response<LocationListByCityRoot>

    /**
     * lat and lon are separate nullable queries, so passing only one of them sends only that key.
     */
    @GET("/webapi/LocationV2/GetLocationList")
    suspend fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("isEnableRetailStore") isEnableRetailStore: Boolean?
    ): Response<LocationListRoot>

    /**
     * Retrofit query-encodes searchKey, so spaces and reserved characters in typed input are
     * escaped, not mixed into the query string.
     */
    @GET("/webapi/LocationV2/QueryLocationList")
    suspend fun getLocationListBySearch(
        @Query("shopId") shopId: Int,
        @Query("searchKey") searchKey: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("isEnableRetailStore") isEnableRetailStore: Boolean?
    ): Response<LocationListBySearch>

    @GET("/webapi/Sidebar/GetSettingList/{shopId}")
    suspend fun getBrivaNorSettingList(
        @Path("shopId") shopId: Int
    ): Response<BrivanorSettingListReturnCode>

    @GET("/webapi/VIPMember/GetVipMemberCustomLinkSettings")
    suspend fun getVipMemberCustomLinkSettings(
        @Query("shopId") shopId: Int
    ): Response<VipMemberDisplayLink>

    /**
     * salePageId is a String here, matching getSalePageV2Info, while the bundle-info call in
     * FtsApiService takes it as a Long.
     */
    @GET("/webapi/RegularOrder/GetRegularSalePageSetting")
    suspend fun getRegularSalePageSetting(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String
    ): Response<SalePageRegularResponse>

    @GET("/webapi/ShopStaticSetting/GetIsEnableNewCouponZone")
    suspend fun getNewCouponCenterSwitch(
        @Query("shopId") shopId: Int
    ): Response<NewCouponCenterSwitch>

    @GET("/webapi/gateway/stock/getStockInStoresDescription")
    suspend fun getStoreStockDescription(
        @Query("shopId") shopId: Int
    ): Response<StoreStockDescription>

    /**
     * The three stock lookups share StoreStockQueryResult and differ only in path and in narrowing
     * by areaId, by cityId or by neither; skuId is a Long in all three.
     */
    @GET("/webapi/gateway/stock/getStockInStoresByArea")
    suspend fun getStoreStockByArea(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long,
        @Query("areaId") areaId: Int
    ): Response<StoreStockQueryResult>

    @GET("/webapi/gateway/stock/getStockInStoresByCity")
    suspend fun getStoreStockByCity(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long,
        @Query("cityId") cityId: Int
    ): Response<StoreStockQueryResult>

    @GET("/webapi/gateway/stock/getStockInOverseaStores")
    suspend fun getOverseaStoreStock(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long
    ): Response<StoreStockQueryResult>
}
