/*
 * Wraps two Retrofit-style service interfaces behind one singleton, so callers make one suspend
 * call per backend endpoint. Each method forwards its arguments to either webApiService or
 * webCdnService, sometimes fixing or converting a few parameters. Most methods then return the
 * result of unwrapBody from apiinit, so that helper decides what callers see on failed or empty
 * responses. Both services are lateinit and shared by every method, so they must be assigned
 * before the first call. Only the trace methods switch to Dispatchers.IO, and the others run on
 * the caller's dispatcher.
 */
package api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.cytero.v2.CouponAvailabilityResponse
import com.torlanix.data.model.cytero.v2.CouponAvailableLocationResponse
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponFilterSettingResponse
import com.torlanix.data.model.cytero.v2.CouponListResponse
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.brivanor.AccountBindingStatus
import com.torlanix.data.model.brivanor.MemberCollectionIdResponse
import com.torlanix.data.model.brivanor.StoreCreditAccountResponse
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.VipShopInfo
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.SourcePage
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.scan.standard.StandardScanResultResponse
import com.torlanix.data.model.shoppingcart.v3.ShoppingCartPreviewData
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt

import apiinit.unwrapBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * A Kotlin object holds one process-wide pair of services, so reassigning either property changes
 * it for every caller at once.
 */
object WebApiClient {
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException, and so
     * does calling any method that uses it.
     */
    lateinit var webApiService: WebApiServiceKt
    /**
     * Serves the coupon, promotion, member-collection and shipping-setting methods, as well as
     * getSalePageV2Info2.
     */
    lateinit var webCdnService: CdnServiceKt

    /** Call forms of [webApiService] and [webCdnService], used by most callers. */
    @JvmName("requireWebApiService")
    fun getWebApiService(): WebApiServiceKt = webApiService

    @JvmName("requireWebCdnService")
    fun getWebCdnService(): CdnServiceKt = webCdnService

    /**
     * The channelFlow emits at most one value. A successful response with a non-null body emits
     * that body and completes. A successful response with a null body emits nothing, and the flow
     * completes when the block ends. A failed response ends the flow with a Throwable carrying the
     * response message.
     */
    @ExperimentalCoroutinesApi
    fun getTraceSalePageInsertItem(salePageId: String, shopId: String): Flow<String?> = channelFlow {
        // This call runs inside the flow's producer, so it starts only when the flow is collected,
        // and flowOn moves it onto the IO dispatcher.
        val resp = webApiService.getTraceSalePageInsertItem(salePageId, shopId)
        if (resp.isSuccessful) {
            resp.body()?.let { body ->
                send(body)
                // Closing right after the send ends the channel, so collection finishes after the
                // one value instead of waiting for more.
                close()
            }
        } else {
            // The collector sees this as an exception thrown from collect. Only the HTTP message
            // text is kept.
            close(Throwable(resp.message()))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * withContext moves the call onto IO and returns the service's result unchanged, so the return
     * type follows the service method.
     */
    @ExperimentalCoroutinesApi
    suspend fun deleteTraceItem(
        shopId: Int,
        traceId: Int
    ) = withContext(Dispatchers.IO) {
        webApiService.deleteTraceItem(shopId, traceId)
    }

    /**
     * Returns the CDN response without unwrapBody, so callers check success themselves. pageCount
     * is sent as supportVersion. source is fixed to "AndroidApp", isShow to true, and sourcePage
     * to null.
     */
    suspend fun getSalePageV2Info2(
        shopId: Int,
        salesPageId: String,
        pageCount: Int
    ) = webCdnService.getSalePageV2Info(
        shopId = shopId,
        salePageId = salesPageId,
        supportVersion = pageCount,
        source = "AndroidApp",
        isShow = true,
        sourcePage = null,
    )

    suspend fun getShoppingCartPreview(shopId: Int): ShoppingCartPreviewData {
        return webApiService.getShoppingCartPreview(shopId).unwrapBody()
    }

    /**
     * salePageSeq and optionalTypeId are always sent as 0. shopListId is passed through as
     * itemGroup and may be null.
     */
    suspend fun removeShoppingCartItem(shopId: Int, salePageId: Long, qty: Long, countryCode: String, shopListId: Long?): String? {
        return webApiService.getShoppingCartRemoveItem(
            shopId = shopId,
            salePageId = salePageId,
            saleProductSKUId = qty,
            salePageSeq = 0,
            optionalTypeDef = countryCode,
            optionalTypeId = 0,
            itemGroup = shopListId
        ).unwrapBody()
    }

    suspend fun getStandardScanResult(shopId: Int, barcode: String, barcodeType: String): StandardScanResultResponse {
        return webApiService.getStandardScanResult(shopId, barcode, barcodeType).unwrapBody()
    }

    suspend fun getStoreCreditAccount(shopId: Int, creditNumber: String): StoreCreditAccountResponse {
        return webApiService.getStoreCreditAccount(shopId, creditNumber).unwrapBody()
    }

    suspend fun getVipShopInfo(shopId: Int): VipShopInfo {
        return webApiService.getVipShopInfo(shopId).unwrapBody()
    }

    /**
     * This and registerVipMember take the same VipMemberPostData but call separate endpoints.
     * Callers must pick the endpoint that matches the member's state.
     */
    suspend fun insertOrUpdateVipMember(
        data: VipMemberPostData
    ) : ReturnCode {
        return webApiService.insertOrUpdateVIPMember(data).unwrapBody()
    }

    suspend fun isMatchedUserScopes(shopId: Int, userScopeId: Int) : PromotionEngineIsMatchedUserScopesReturnCode {
        return webApiService.isMatchedUserScopes(shopId, userScopeId).unwrapBody()
    }

    suspend fun registerVipMember(
        data: VipMemberPostData
    ) : ReturnCode {
        return webApiService.registerVIPMember(data).unwrapBody()
    }

    /**
     * Any of the three birth flags may be null, and each is forwarded unchanged next to the posted
     * data.
     */
    suspend fun updateVipMemberForRegistrationSetting(
        data: VipMemberPostData,
        shopId: Int,
        customerCode: String,
        isEnabled: Boolean,
        hasBirthYear: Boolean?,
        hasBirthMonth: Boolean?,
        hasBirthDay: Boolean?,
    ) : ReturnCode {
        return webApiService.updateVIPMemberForRegistrationSetting(data, shopId, customerCode, isEnabled, hasBirthYear, hasBirthMonth, hasBirthDay).unwrapBody()
    }

    suspend fun getAccountBindingStatus(): AccountBindingStatus {
        return webApiService.getAccountBindingStatus().unwrapBody()
    }

    suspend fun getAvailableLocationsByCyteRoId(shopId: Int, couponId: Long): CouponAvailableLocationResponse {
        return webApiService.getAvailableLocationsByCyteRoId(shopId, couponId).unwrapBody()
    }

    suspend fun getCountryProfileList(shopId: Int): GetCountryProfileListResponse {
        return webApiService.getCountryProfileList(shopId).unwrapBody()
    }

    /**
     * When the CouponType value is null, orEmpty turns it into an empty string, so the request
     * always carries a non-null type.
     */
    suspend fun getCouponAvailability(shopId: Int, couponId: Long, cyteroType: CouponType): CouponAvailabilityResponse {
        return webCdnService.getCouponAvailability(shopId, couponId, cyteroType.value.orEmpty()).unwrapBody()
    }

    suspend fun getCouponFilterSettings(shopId: Int): CouponFilterSettingResponse {
        return webCdnService.getCouponFilterSettings(shopId).unwrapBody()
    }

    suspend fun getCouponList(
        shopId: Int,
        startIndex: Int,
        endIndex: Int,
        storeId: Int,
        cyteroType: CouponType,
        cyteroArea: Long,
        cyteroCategory: CouponChannel,
        cyteroActiveStatus: Long,
        cyteroOrderBy: CouponSort
    ): CouponListResponse {
        // Unlike getCouponAvailability, the enum values here are passed as they are, without
        // orEmpty. The startIndex and endIndex range is forwarded for paging.
        return webCdnService.getCouponList(
            shopId,
            startIndex,
            endIndex,
            storeId,
            cyteroType.value,
            cyteroArea,
            cyteroCategory.value,
            cyteroActiveStatus,
            cyteroOrderBy.value
        ).unwrapBody()
    }

    /**
     * startIndex and loadSize page through the history and are passed through without checks.
     * shopId and memberId are Long here, where most methods use Int.
     */
    suspend fun getInviteHistory(
        type: String,
        startIndex: Int,
        loadSize: Int,
        shopId: Long,
        memberId: Long
    ): InviteHistoryResponse {
        return webApiService.getInviteHistory(type, startIndex, loadSize, shopId, memberId).unwrapBody()
    }

    suspend fun getInvitePromoCode(
        shopId: Long,
        inviteId: Long
    ): InvitePromoCodeResponse {
        return webApiService.getInvitePromoCode(shopId, inviteId).unwrapBody()
    }

    suspend fun getInvitePromoCodeDetail(
        shopId: Long,
        inviteId: Long
    ): InvitePromoCodeDetailResponse {
        return webApiService.getInvitePromoCodeDetail(shopId, inviteId).unwrapBody()
    }

    /**
     * This method, getOverseaLocationList and getShopLocationListByArea all return
     * LocationListByCityRoot, so one parser can read any of their pages. Each takes a startIndex
     * and endIndex window.
     */
    suspend fun getLocationListByCity(
        shopId: Int,
        id: Int,
        startIndex: Int,
        endIndex: Int
    ): LocationListByCityRoot {
        return webApiService.getLocationListByCity(shopId, id, startIndex, endIndex).unwrapBody()
    }

    suspend fun getMemberCollectionIds(shopId: Int, promotionDisplayType: String): MemberCollectionIdResponse {
        return webCdnService.getMemberCollectionIds(shopId, promotionDisplayType).unwrapBody()
    }

    suspend fun getMemberPresentValidation(shopId: Int, giftCode: String): MemberPresentValidation {
        return webApiService.getMemberPresentValidation(shopId, giftCode).unwrapBody()
    }

    /**
     * Same return type as getMemberPresentValidation, but it calls a separate endpoint and takes a
     * gift id instead of a gift code.
     */
    suspend fun getMemberPresentValidation2(shopId: Int, giftId: String): MemberPresentValidation {
        return webApiService.getMemberPresentValidation2(shopId, giftId).unwrapBody()
    }

    suspend fun getOverseaLocationList(
        shopId: Int,
        startIndex: Int,
        endIndex: Int,
    ): LocationListByCityRoot {
        return webApiService.getOverseaLocationList(shopId, startIndex, endIndex).unwrapBody()
    }

    suspend fun getPromotionAdditionalInfo(shopId: Int, promotionGroupId: Int): PromotionAdditionalInfoResponse {
        // The third argument is always "list". Callers cannot request any other form of the
        // additional info.
        return webCdnService.getPromotionAdditionalInfo(shopId, promotionGroupId, "list").unwrapBody()
    }

    /**
     * shopListData is sent as one string. Building and encoding it is the caller's job.
     */
    suspend fun getPromotionEngineBasketListAfterCalculate(shopListData: String, taxType: String): PromotionEngineCalculateReturnCode {
        return webApiService.getPromotionEngineBasketListAfterCalculate(shopListData, taxType).unwrapBody()
    }

    /**
     * Goes to the CDN service even though the result depends on userId.
     */
    suspend fun getPromotionEngineDetail(shopId: Int, promotionGroupId: Int, promotionType: Int, taxType: String, userId: Long): PromotionEngineDetail {
        return webCdnService.getPromotionEngineDetail(shopId, promotionGroupId, promotionType, taxType, userId).unwrapBody()
    }

    suspend fun getPromotionTabList(shopId: Int): PromotionTabResponse {
        return webCdnService.getPromotionTabList(shopId).unwrapBody()
    }

    /**
     * isUseSpace is sent as includeSalePageGroup, and includeInvisibleSalepage is always false.
     * The return type is inferred from the service and unwrapBody, so changing either one changes
     * this signature.
     */
    suspend fun getTelreMexById(shopId: Int, telreMex: String, isUseSpace: Boolean) =
        webApiService.getTelreMexById(
            shopId = shopId,
            productIds = telreMex,
            includeSalePageGroup = isUseSpace,
            includeInvisibleSalepage = false
        ).unwrapBody()

    suspend fun getShopCityAreaList(shopId: Int): CityAreaListRoot {
        return webApiService.getCityAreaList(shopId).unwrapBody()
    }

    /**
     * Latitude and longitude are optional. Null values are forwarded unchanged rather than
     * replaced with defaults.
     */
    suspend fun getShopLocationList(shopId: Int, latitude: Double?, longitude: Double?): LocationListRoot {
        return webApiService.getLocationList(shopId, latitude, longitude).unwrapBody()
    }

    /**
     * keyParam is forwarded as the area key, with the same index window as the other location
     * lists.
     */
    suspend fun getShopLocationListByArea(shopId: Int, keyParam: Int, startIndex: Int, endIndex: Int): LocationListByCityRoot {
        return webApiService.getLocationListByArea(shopId, keyParam, startIndex, endIndex).unwrapBody()
    }

    suspend fun getShopPayShippingTypeDisplaySettingList(shopId: Int, cyteroCode: String): ShopPayShippingReturnCode {
        return webCdnService.getShopPayShippingTypeDisplaySettingList(shopId, cyteroCode).unwrapBody()
    }

    /**
     * take and skip page the list. For example, take 20 with skip 40 asks for the third page of 20
     * items. The ninth argument is always "list". bonusRefId may be null.
     */
    suspend fun getShopPromotionDiscountList(
        shopId: Int,
        promotionType: Int,
        taxType: String,
        take: Int,
        skip: Int,
        searchKeyword: String,
        scope: String,
        bonusRefId: Int?,
        promotionSourcePage: SourcePage?
    ): PromotionDiscount {
        return webCdnService.getShopPromotionDiscountList(
            shopId,
            promotionType,
            taxType,
            take,
            skip,
            searchKeyword,
            scope,
            bonusRefId,
            "list",
            promotionSourcePage?.sourceCode
        ).unwrapBody()
    }
}
