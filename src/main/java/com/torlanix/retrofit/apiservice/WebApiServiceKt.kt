/*
 * Declares the Retrofit interface the app uses to call the shop's web API, with one suspend method
 * per HTTP endpoint. Retrofit builds the implementation at runtime from the annotations, so the
 * verb, path and the @Query, @Field, @Path or @Body keys fully define each request. No method
 * holds state or depends on another having run first. Each call returns a Response wrapper: an
 * HTTP error status does not throw, so callers must check isSuccessful and handle a null body,
 * while I/O and conversion failures surface as exceptions from the suspend call. Paths with a
 * leading slash resolve from the host root, and paths without one resolve beneath the base URL's
 * path.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.currencyrate.CurrencyExchangeRateResponse
import com.torlanix.data.model.cytero.DispatchCodeResponse
import com.torlanix.data.model.cytero.v2.CouponAvailableLocationResponse
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.albumlist.AlbumModule
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.articlelist.ArticleModule
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import com.torlanix.data.model.infomodule.videolist.VideoModule
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.fennoza.FennoZaMemberInfoRoot
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import com.torlanix.data.model.brivanor.AccountBindingStatus
import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.data.model.brivanor.CheckMemberPhotoUploadData
import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.GetCarrierCodeRoot
import com.torlanix.data.model.brivanor.InsertOrUpdateCarrierCodeRoot
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.LineBindingDisplay
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy
import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardPrivacyPolicy
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MemberInfoDataRoot
import com.torlanix.data.model.brivanor.MemberLineBinding
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.PhantomMember
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.RemoveMemberPhotoData
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.StoreCreditAccountResponse
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.brivanor.UploadMemberPhotoData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.VipShopInfo
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationDetailRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartTelreMexReturnCode
import com.torlanix.data.model.px.PXPayPlusUpgradeStatus
import com.torlanix.data.model.px.MelnoLorPayment
import com.torlanix.data.model.px.MelnoLorRequestBody
import com.torlanix.data.model.px.TradesOrderStatus
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.data.model.reward.RewardPointRoot
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import com.torlanix.data.model.salepage.TelreMexByIds
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepage.SkuPostRawData
import com.torlanix.data.model.scan.poya.ScanResultResponse
import com.torlanix.data.model.scan.standard.StandardScanResultResponse
import com.torlanix.data.model.shopintroduction.ShopInformation
import com.torlanix.data.model.shoppingcart.PaymentInfoResponse
import com.torlanix.data.model.shoppingcart.drarivo.DrariVoGiftListRequest
import com.torlanix.data.model.shoppingcart.drarivo.DrariVoGiftListResponse
import com.torlanix.data.model.shoppingcart.v3.ShoppingCartPreviewData

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit2 api service.
 */
interface WebApiServiceKt {
    /**
     * Reads the point balance for one shop with a GET and shopId in the query. The path is sent
     * with its capitalization exactly as written, because Retrofit does not normalize it to the
     * lowercase webapi prefix that most other endpoints here use.
     */
    @GET("/WebApi/LoyaltyPoint/GetPoints")
    suspend fun getLoyaltyPoints(
        @Query("shopId") shopId: Int
    ): Response<TotalBalancePointReturnCode>

    /**
     * Form-encoded POST whose only field is ShopId. Field names are sent verbatim, so ShopId here
     * and the lowercase shopId used by other calls reach the server as distinct keys.
     */
    @FormUrlEncoded
    @POST("/webapi/MemberService/RemoveMemberPhoto")
    suspend fun removeMemberPhoto(
        @Field("ShopId") shopId: Int
    ): Response<RemoveMemberPhotoData>

    /**
     * Sends ShopId and a Type string as form fields and parses the reply as UploadMemberPhotoData.
     * It shares the MemberService path prefix with the FinishUploadMemberPhoto call below.
     */
    @FormUrlEncoded
    @POST("/webapi/MemberService/StartUploadMemberPhoto")
    suspend fun startUploadMemberPhoto(
        @Field("ShopId") shopId: Int,
        @Field("Type") type: String
    ): Response<UploadMemberPhotoData>

    @POST("/webapi/MemberService/FinishUploadMemberPhoto")
    @FormUrlEncoded
    suspend fun checkMemberPhotoUpload(
        @Field("ShopId") shopId: Int
    ): Response<CheckMemberPhotoUploadData>

    /**
     * Every argument goes into the query string and there is no body parameter, so Retrofit sends
     * the POST with an empty body. The path has no leading slash, so it is appended to the base
     * URL's path rather than the host root. With a base path of /api/, for example, it resolves
     * under /api/WebApi/PromotionEngine/.
     */
    @POST("WebApi/PromotionEngine/GetMatchedCartTelreMex")
    suspend fun getMatchedCartTelreMex(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("source") source: String
    ): Response<PromotionEngineMatchedCartTelreMexReturnCode>

    /**
     * All three values are query parameters that Retrofit percent-encodes as needed. An appVer
     * such as 5.2.1 passes through unchanged, and reserved characters in device would be escaped.
     */
    @GET("/webapi/Line/IsLineBindingDisplay")
    suspend fun getLineBindingDisplay(
        @Query("shopId") shopId: Int,
        @Query("device") device: String,
        @Query("appVer") appVer: String
    ): Response<LineBindingDisplay>

    /**
     * Unlike getLineBindingDisplay, this call sends no appVer, only shopId and device.
     */
    @GET("/webapi/Line/GetLineBindingPrivacyPolicy")
    suspend fun getLineBindingPrivacyPolicy(
        @Query("shopId") shopId: Int,
        @Query("device") device: String
    ): Response<LineBindingPrivacyPolicy>

    /**
     * Sends shopId and clientType as query keys. The wire names come from the annotations and not
     * from the Kotlin parameter names.
     */
    @GET("/webapi/MembershipCard/GetMembershipCardPrivacyPolicy")
    suspend fun getMemberCardPrivacyPolicy(
        @Query("shopId") shopId: Int,
        @Query("clientType") clientType: String
    ): Response<MemberCardPrivacyPolicy>

    /**
     * A single-parameter GET. The response body parses into MemberTierCalculateDescription.
     */
    @GET("/webapi/Shop/GetMemberTierCalculateDescription")
    suspend fun getMemberTierCalculateDescription(
        @Query("shopId") shopId: Int
    ): Response<MemberTierCalculateDescription>

    /**
     * This is the first of three POSTs with identical signatures, query-only input, empty bodies
     * and the same PresentStatus result. Only the path tells them apart, so picking the wrong
     * method silently queries a different present type.
     */
    @POST("/webapi/VipMember/GetOpenCardPresentStatus")
    suspend fun getOpenCardPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String
    ): Response<PresentStatus>

    /**
     * Same shape as getOpenCardPresentStatus, but it targets the GetBirthdayPresentStatus path.
     */
    @POST("/webapi/VipMember/GetBirthdayPresentStatus")
    suspend fun getBirthdayPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String
    ): Response<PresentStatus>

    /**
     * Same shape as the two calls above, but it targets GetNonVIPOpenCardPresentStatus.
     */
    @POST("/webapi/VipMember/GetNonVIPOpenCardPresentStatus")
    suspend fun getNonVIPOpenCardPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String
    ): Response<PresentStatus>

    /**
     * shopId is substituted into the {shopId} segment. An Int renders as plain digits, with a
     * minus sign if negative, so the path always stays a single segment.
     */
    @GET("/webapi/Advertise/GetVIPMemberHashInfoForAdvertise/{shopId}")
    suspend fun getVIPMemberHashInfo(
        @Path("shopId") shopId: Int
    ): Response<GetVIPMemberHashInfoResponse>

    /**
     * The VipMemberPostData body is serialized by the converter configured on the Retrofit
     * instance. The reply is a generic ReturnCode.
     */
    @POST("/webapi/VipMember/RegisterVIPMember")
    suspend fun registerVIPMember(
        @Body postData: VipMemberPostData
    ): Response<ReturnCode>

    /**
     * Combines a JSON body with query parameters. The three nullable Boolean arguments are left
     * out of the URL when null instead of being sent as false, and non-null ones are sent as true
     * or false. Kotlin names differ from the wire keys: isEnableAppPush goes out as
     * isAppPushProfile, isEnableEmail as isEnableEDM and isEnableSms as isEnableEdmSMS.
     */
    @POST("/webapi/vipmember/UpdateVIPMemberForRegistrationSetting")
    suspend fun updateVIPMemberForRegistrationSetting(
        @Body postData: VipMemberPostData,
        @Query("memberCardId") memberCardId: Int,
        @Query("guid") guid: String,
        @Query("isOptIn") isOptIn: Boolean,
        @Query("isAppPushProfile") isEnableAppPush: Boolean?,
        @Query("isEnableEDM") isEnableEmail: Boolean?,
        @Query("isEnableEdmSMS") isEnableSms: Boolean?
    ): Response<ReturnCode>

    /**
     * Get VIP member data.
     */
    @FormUrlEncoded
    @POST("/webapi/VipMember/GetVipInfo")
    suspend fun getVipInfo(
        @Field("shopId") shopId: Int,
        @Field("isBinding") isBinding: Boolean
    ): Response<VipMemberDataRoot>

    /**
     * Takes the same VipMemberPostData body and returns the same ReturnCode as registerVIPMember,
     * differing only in path. The VIPMember segment is sent with its casing as written.
     */
    @POST("/webapi/VIPMember/InsertOrUpdateVIPMember")
    suspend fun insertOrUpdateVIPMember(
        @Body postData: VipMemberPostData
    ): Response<ReturnCode>

    /**
     * Get VIP member item.
     */
    @GET("/webapi/VipMember/GetVIPMemberItemV2")
    suspend fun getVIPMemberItem(
        @Query("shopId") shopId: Int,
        @Query("memberCardId") memberCardId: Long,
        @Query("ruleEnum") isBinding: Int,
        @Query("appVer") appVer: String,
        @Query("isDropDownListAddress") isDropDown: Boolean
    ): Response<VipMemberItemData>

    /**
     * shopId fills the path segment, and no query string is added.
     */
    @GET("/webapi/Shop/GetVipMemberDisplaySettings/{shopId}")
    suspend fun getVIPMemberDisplaySettings(
        @Path("shopId") shopId: Int
    ): Response<VIPMemberDisplaySettings>

    /**
     * A GET with shopId as its only query parameter. It returns VipShopInfo.
     */
    @GET("/webapi/VipMember/GetVipShopInfo")
    suspend fun getVipShopInfo(
        @Query("shopId") shopId: Int
    ): Response<VipShopInfo>

    /**
     * Both identifiers go into path segments in declared order. For example, shopId 12 and
     * promotionId 345 produce /webapi/PromotionEngine/IsMatchedUserScopes/12/345.
     */
    @GET("/webapi/PromotionEngine/IsMatchedUserScopes/{shopId}/{promotionId}")
    suspend fun isMatchedUserScopes(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    /**
     * A POST with only a query parameter, so the body is empty, and the trailing slash stays in
     * the path. salePageIds is a single String, so any list of ids must already be joined into it
     * by the caller.
     */
    @POST("/webapi/Cms/GetTelreMexById/")
    suspend fun getSalePageDataByIds(
        @Query("salePageIds") salePageIds: String
    ): Response<TelreMexByIds>

    /**
     * A GET on the same controller action as getSalePageDataByIds but without the trailing slash,
     * returning CmsSalePage instead. The Kotlin parameter productIds goes out under the key
     * salePageIds, and both Boolean flags are always sent as true or false.
     */
    @GET("/webapi/Cms/GetTelreMexById")
    suspend fun getTelreMexById(
        @Query("shopId") shopId: Int,
        @Query("salePageIds") productIds: String,
        @Query("includeSalePageGroup") includeSalePageGroup: Boolean,
        @Query("includeInvisibleSalepage") includeInvisibleSalepage: Boolean
    ): Response<CmsSalePage>

    /**
     * The SkuPostRawData body carries the SKU ids. The reply is declared as java.util.ArrayList,
     * so the converter builds that concrete list type, and an empty list is still a successful
     * body.
     */
    @POST("/webapi/ProductStock/GetSellingQtyListNew/")
    suspend fun getSellingQtyListNew(
        @Body ids: SkuPostRawData
    ): Response<ArrayList<SellingQty>>

    /**
     * Posts a Map<String, String> as the body, so the keys that reach the server are decided
     * entirely by the caller. Nothing here checks them.
     */
    @POST("/webapi/APPNotification/APPRegister")
    suspend fun getNotifyRegisterRequest(
        @Body map: Map<String, String>
    ): Response<ReturnCode>

    /**
     * Query keys are sent exactly as annotated: shopid in lowercase and IsRequireLogin
     * capitalized. The Boolean is rendered as true or false.
     */
    @POST("/webapi/AppReferee/GetAppReferee")
    suspend fun getIsHasReferee(
        @Query("shopid") shopId: Int,
        @Query("guid") guid: String,
        @Query("IsRequireLogin") isRequireLogin: Boolean
    ): Response<IsHasRefereeInfo>

    /**
     * All four form fields are non-null, so each one is always present in the body. The Kotlin
     * parameter versionName is sent under the key appVer.
     */
    @FormUrlEncoded
    @POST("/webapi/APPNotification/UpdateToken")
    suspend fun getNotifyUpdateTokenRequest(
        @Field("GUID") guid: String,
        @Field("token") token: String,
        @Field("advertisingId") advertisingId: String,
        @Field("appVer") versionName: String
    ): Response<ReturnCode>

    /**
     * shopId is typed as String here rather than the Int most calls use, so callers must convert
     * it first. payType is sent under the key payProfile.
     */
    @GET("/webapi/PayProfile/PaymentInfo")
    suspend fun getPaymentInfo(
        @Query("shopId") shopId: String,
        @Query("payProfile") payType: String
    ): Response<PaymentInfoResponse>

    /**
     * shopId sits between fixed segments, so 7 yields /webapi/StampPoint/7/Member/StampCount. The
     * request carries no query or body.
     */
    @GET("/webapi/StampPoint/{shopId}/Member/StampCount")
    suspend fun getStampPointInfo(@Path("shopId") shopId: Int): Response<StampPointInfo>

    /**
     * The source=AndroidApp value is fixed in the path, and Retrofit appends shopId and cyteroId
     * after it.
     */
    @GET("/webapi/CouponV2/GetAvailableLocationsByCyteroId?source=AndroidApp")
    suspend fun getAvailableLocationsByCyteRoId(
        @Query("shopId") shopId: Int,
        @Query("cyteroId") cyteRoId: Long
    ): Response<CouponAvailableLocationResponse>

    /**
     * Insert Referee session
     */
    @GET("/webapi/AppReferee/InsertAppReferee")
    suspend fun insertAppReferee(
        @Query("guid") guid: String,
        @Query("shopId") shopId: Int,
        @Query("locationId") locationId: Int,
        @Query("empId") empId: Int?,
        @Query("isRequireLogin") isRequireLogin: Boolean,
        @Query("appRefereeSourceTypeDef") sourceTypeDef: String
    ): Response<RefereeInsert>

    /**
     * Uses the lowercase shopid key, as getIsHasReferee does, and keeps the trailing slash in the
     * request path.
     */
    @GET("/webapi/AppReferee/GetAppRefereeProfile/")
    suspend fun getAppRefereeProfile(
        @Query("shopid") shopId: Int
    ): Response<LocationRefereeSetting>

    /**
     * A POST with only query parameters, so the body is empty. The reply is read as a raw String
     * rather than a model, which leaves interpretation to the caller.
     */
    @POST("/webapi/TraceTelreMex/DeleteItem/")
    suspend fun deleteTraceItem(
        @Query("salePageId") salePageId: Int,
        @Query("shopId") shopId: Int
    ): Response<String>

    /**
     * Unlike deleteTraceItem, which sends Int ids as query parameters, this call sends both ids as
     * String form fields, so callers convert the values before calling.
     */
    @FormUrlEncoded
    @POST("/webapi/TraceTelreMex/InsertItem/")
    suspend fun getTraceSalePageInsertItem(
        @Field("salePageId") salePageId: String,
        @Field("shopId") shopId: String
    ): Response<String>

    /**
     * Both the shopId field and the returned count are Strings. A caller needing a number must
     * parse the body and deal with non-numeric text itself.
     */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV2/GetCount")
    suspend fun getShoppingCartItemCount(
        @Field("shopId") shopId: String
    ): Response<String>

    /**
     * Returns the v3 ShoppingCartPreviewData named in the imports. The next method returns a
     * different class with the same simple name.
     */
    @GET("/webapi/ShoppingCartV3/GetShoppingCartPreview")
    suspend fun getShoppingCartPreview(
        @Query("ShopId") shopId: Int
    ): Response<ShoppingCartPreviewData>

    /**
     * The return type is fully qualified because the simple name ShoppingCartPreviewData is
     * already bound by the import to the v3 package. The two preview responses are separate
     * classes and cannot be used in place of each other.
     */
    @GET("/webapi/ShoppingCartV4/GetShoppingCartPreviewTypeMapping")
    suspend fun getShoppingCartPreviewTypeMapping(
        @Query("ShopId") shopId: Int
    ): Response<com.torlanix.data.model.shoppingcart.ShoppingCartPreviewData>

    /**
     * Every field except cartExtendInfoItemGroup is non-null and always sent. When itemGroup is
     * null, Retrofit leaves that field out of the form entirely instead of sending an empty value.
     * The reply is raw text.
     */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV2/RemoveItem/")
    suspend fun getShoppingCartRemoveItem(
        @Field("shopId") shopId: Int,
        @Field("salePageId") salePageId: Long,
        @Field("saleProductSKUId") saleProductSKUId: Long,
        @Field("salePageSeq") salePageSeq: Int,
        @Field("optionalTypeDef") optionalTypeDef: String,
        @Field("optionalTypeId") optionalTypeId: Int,
        @Field("cartExtendInfoItemGroup") itemGroup: Long?
    ): Response<String>

    /**
     * This is an overload of the parameterless getMemberInfo below, and Kotlin chooses it when a
     * shopId is passed. It posts ShopId as a form field to the MemberService path and returns
     * MemberInfoData.
     */
    @FormUrlEncoded
    @POST("/webapi/MemberService/GetMemberInfo")
    suspend fun getMemberInfo(
        @Field("ShopId") shopId: Int
    ): Response<MemberInfoData>

    /**
     * This no-argument overload targets the Location controller and returns FennoZaMemberInfoRoot,
     * a different type from the overload above. It sends a POST with an empty body.
     */
    @POST("/webapi/Location/GetMemberInfo")
    suspend fun getMemberInfo(): Response<FennoZaMemberInfoRoot>

    /**
     * Form-encoded POST with a single shopId field. It returns MemberLocationTradesSummaryRoot.
     */
    @FormUrlEncoded
    @POST("/webapi/VIPMemberLite/GetMemberLocationTradesSummary")
    suspend fun getMemberLocationTradesSummary(
        @Field("shopId") shopId: Int
    ): Response<MemberLocationTradesSummaryRoot>

    /**
     * Within the LocationRewardPoint controller, the list call is keyed by ShopId, while this
     * member lookup and the detail lookup take a RewardPointId. The Kotlin parameter rewardId is
     * sent under that key.
     */
    @GET("/webapi/LocationRewardPoint/GetMemberRewardPoint")
    suspend fun getMemberRewardPoint(
        @Query("RewardPointId") rewardId: Int
    ): Response<MemberRewardPointRoot>

    /**
     * Sends the same RewardPointId query as getMemberRewardPoint but parses the reply as
     * RewardPointDetailRoot.
     */
    @GET("/webapi/LocationRewardPoint/GetRewardPointDetail")
    suspend fun getRewardPointDetail(
        @Query("RewardPointId") rewardId: Int
    ): Response<RewardPointDetailRoot>

    /**
     * Lists reward point programs for a shop, sending ShopId with a capital S.
     */
    @GET("/webapi/LocationRewardPoint/GetRewardPointList")
    suspend fun getRewardPointList(
        @Query("ShopId") shopId: Int
    ): Response<RewardPointRoot>

    /**
     * startIndex and maxCount are passed straight through as a paging window. Nothing here checks
     * them, so zero or negative values reach the server unchanged. cityId is sent under the
     * lowercase key cityid.
     */
    @GET("/webapi/LocationV2/GetLocationListByCity")
    suspend fun getLocationListByCity(
        @Query("shopId") shopId: Int,
        @Query("cityid") cityId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int
    ): Response<LocationListByCityRoot>

    /**
     * Uses the same paging pair and LocationListByCityRoot response as getLocationListByCity, but
     * is keyed by areaId instead of a city.
     */
    @GET("/webapi/LocationV2/GetLocationListByArea")
    suspend fun getLocationListByArea(
        @Query("shopId") shopId: Int,
        @Query("areaId") areaId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int
    ): Response<LocationListByCityRoot>

    /**
     * Also returns LocationListByCityRoot, so one response type serves the city, area and overseas
     * lists. This call sends no city or area filter.
     */
    @GET("/webapi/LocationV2/GetOverseaLocationList")
    suspend fun getOverseaLocationList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int
    ): Response<LocationListByCityRoot>

    /**
     * Sends only locationId, with no shopId alongside it.
     */
    @GET("/webapi/LocationV2/GetLocationDetail")
    suspend fun getLocationDetail(
        @Query("locationId") locationId: Int
    ): Response<LocationDetailRoot>

    /**
     * A single shopId query. It returns CityAreaListRoot.
     */
    @GET("/webapi/LocationV2/GetCityAreaList")
    suspend fun getCityAreaList(
        @Query("shopId") shopId: Int
    ): Response<CityAreaListRoot>

    /**
     * lat and lon are nullable, and Retrofit omits whichever one is null. A caller without a
     * location can therefore still request the list, and passing only one coordinate sends only
     * that key.
     */
    @GET("/webapi/LocationV2/GetLocationList")
    suspend fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Response<LocationListRoot>

    /**
     * A POST with shopId in the query and an empty body. It returns FullCostGift.
     */
    @POST("/webapi/VipMember/GetMemberPresentWithPurchase")
    suspend fun getMemberPresentWithPurchase(
        @Query("shopId") shopId: Int
    ): Response<FullCostGift>

    /**
     * This call and getMemberPresentValidation2 take identical parameters and return the same
     * type, with only the path differing. TypeDef is sent with a capital T, and the Kotlin
     * parameter is named type.
     */
    @GET("/webapi/ShopMemberPresent/Validation")
    suspend fun getMemberPresentValidation(
        @Query("shopId") shopId: Int,
        @Query("TypeDef") type: String
    ): Response<MemberPresentValidation>

    /**
     * Same request shape as getMemberPresentValidation, but it targets the ValidationForVipInfo
     * path.
     */
    @GET("/webapi/ShopMemberPresent/ValidationForVipInfo")
    suspend fun getMemberPresentValidation2(
        @Query("shopId") shopId: Int,
        @Query("TypeDef") type: String
    ): Response<MemberPresentValidation>

    /**
     * A GET with a capitalized ShopId query. It returns GetCarrierCodeRoot.
     */
    @GET("/webapi/VIPMember/GetCarrierCode")
    suspend fun getCarrierCode(
        @Query("ShopId") shopId: Int
    ): Response<GetCarrierCodeRoot>

    /**
     * Mixes parameter kinds: ShopId goes into the URL query, while CarrierCode is sent as a form
     * field in the body. The server therefore receives the two values from different parts of the
     * request.
     */
    @FormUrlEncoded
    @POST("/webapi/VIPMember/InsertOrUpdateCarrierCode")
    suspend fun insertOrUpdateCarrierCode(
        @Query("ShopId") shopId: Int,
        @Field("CarrierCode") carrierCode: String
    ): Response<InsertOrUpdateCarrierCodeRoot>

    /**
     * Takes no arguments, so the POST carries neither a query string nor body content.
     */
    @POST("/webapi/MemberV2/IsPhantomMember")
    suspend fun getIsPhantomMember(
    ): Response<PhantomMember>

    /**
     * The DrariVoGiftListRequest body is serialized by the configured converter. The Kotlin name
     * says catalog, while the path reads GetPromotionGiftList.
     */
    @POST("/webapi/PromotionEngineFreeGift/GetPromotionGiftList")
    suspend fun getDrariVoGiftCatalog(
        @Body request: DrariVoGiftListRequest
    ): Response<DrariVoGiftListResponse>

    /**
     * Get Shop Information
     */
    @GET("/webapi/Shop/GetShopInformation/{shopId}")
    suspend fun getShopInformation(
        @Path("shopId") shopId: Int,
        @Query("appVer") appVer: String
    ): Response<ShopInformation>

    /**
     * The request to check if line is binding or not
     */
    @FormUrlEncoded
    @POST("/webapi/Line/IsLineBinding")
    suspend fun getIsLineBinding(
        @Field("shopId") shopId: Int,
        @Field("memberId") memberId: Long
    ): Response<MemberLineBinding>

    /**
     * The request to bind line member to our system
     */
    @FormUrlEncoded
    @POST("/webapi/Line/BindingLineMember")
    suspend fun bindLineMember(
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("accessToken") accessToken: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int
    ): Response<BindingLineMember>

    /**
     * Returns whether the forgotten-card flow is enabled as IsMemberCardForgottenEnable, with
     * shopId as the only input.
     */
    @GET("/webapi/MembershipCard/IsEnableForgottenMembershipCard")
    suspend fun getIsMemberCardForgottenEnable(
        @Query("shopId") shopId: Int
    ): Response<IsMemberCardForgottenEnable>

    /**
     * Get forgotten member card view data
     */
    @POST("/webapi/MembershipCard/GetForgottenMembershipCards")
    suspend fun getForgottenMembershipCards(
        @Body body: ForgottenMembershipCardsRequestBody
    ): Response<ForgottenMembershipCardsData>

    /**
     * Send sms for member can not find cards
     */
    @FormUrlEncoded
    @POST("/webapi/MembershipCard/SendForgottenMembershipCardSMS")
    suspend fun sendForgottenMembershipCardSMS(
        @Field("ShopId") shopId: Int
    ): Response<SendForgottenMembershipCardSMSData>

    /**
     * Send forgotten member card sms code by voice
     */
    @FormUrlEncoded
    @POST("/webapi/MembershipCard/ResendForgottenMembershipCardSMSByVoice")
    suspend fun sendForgottenMembershipCardSMSByVoice(
        @Field("ShopId") shopId: Int
    ): Response<SendVerifyCodeByVoice>

    /**
     * A GET with no parameters. It returns MembershipCardMeta.
     */
    @GET("/webapi/MembershipCard/GetCardMetas")
    suspend fun getMemberCardMeta(): Response<MembershipCardMeta>

    /**
     * Also parameterless, this reads the membership card operation settings from the same
     * MembershipCard controller.
     */
    @GET("/webapi/MembershipCard/GetOperationSettings")
    suspend fun getMemberCardOperationSettings(): Response<MembershipCardOperationSettings>

    /**
     * retrieve CrmShopMemberCard Information
     */
    @POST("/WebAPI/CrmShopMemberCard/GetCrmShopMemberCardInfo/{shopId}")
    suspend fun getCrmShopMemberCardInfo(@Path("shopId") shopId: Int): Response<CrmShopMemberCard>

    /**
     * A POST with shopId in the path and an empty body. Its prefix is lowercase webapi, while
     * getCrmShopMemberCardInfo above uses WebAPI, and each is sent as written.
     */
    @POST("/webapi/CrmMember/GetCrmMemberTier/{shopId}")
    suspend fun getCrmMemberTier(@Path("shopId") shopId: Int): Response<CrmMemberTierData>

    /**
     * Posts to the Binding path. It overloads the setDefaultMemberCard that posts to
     * SetDefaultCard, and Kotlin picks between them purely by the request body type, so the
     * argument class decides which endpoint is hit.
     */
    @POST("/webapi/MembershipCard/Binding")
    suspend fun setDefaultMemberCard(@Body body: MemberBindCardRequestBody): Response<MemberBindCardData>

    /**
     * The Kotlin name says unbind, while the path ends in Remove. The MemberCardUnbindRequestBody
     * is sent as the JSON body.
     */
    @POST("/webapi/MembershipCard/Remove")
    suspend fun unbindMemberCard(@Body body: MemberCardUnbindRequestBody): Response<MemberCardUnbindData>

    /**
     * The path has no leading slash, so it resolves beneath the base URL's path rather than the
     * host root. Both shopId and lang are required query values.
     */
    @GET("webapi/StoreCredit/GetAccount")
    suspend fun getStoreCreditAccount(
        @Query("shopId") shopId: Int,
        @Query("lang") lang: String
    ): Response<StoreCreditAccountResponse>

    /**
     * Dispatch promo code.
     */
    @POST("/WebApi/PromoCode/DispatchPromoCode?source=AndroidApp")
    suspend fun dispatchPromoCode(
        @Query("ShopId") shopId: Int,
        @Query("Code") code: String,
        @Query("GUID") guid: String,
        @Query("SupportVersion") couponSupportVersion: Int,
        @Query("PromotionSupportVersion") promotionSupportVersion: Int
    ): Response<DispatchCodeResponse>

    /**
     * WebAPI and countryProfile are sent with their casing as written.
     */
    @GET("/WebAPI/countryProfile/GetCountryProfileListByShopId")
    suspend fun getCountryProfileList(
        @Query("shopId") shopId: Int
    ): Response<GetCountryProfileListResponse>

    /**
     * PromotionEngine: Calculate any amount from promotion
     * items in ShoppingCart.
     */
    @FormUrlEncoded
    @POST("/webapi/PromotionEngine/Calculate")
    suspend fun getPromotionEngineBasketListAfterCalculate(
        @Field("promotionDetailDiscount") basketItemValue: String,
        @Field("source") source: String
    ): Response<PromotionEngineCalculateReturnCode>

    /**
     * activityId fills the path while shopId is a query parameter. For example, 42 and 3 give
     * /webapi/Activity/GetActivityDetail/42?shopId=3.
     */
    @GET("/webapi/Activity/GetActivityDetail/{activityId}")
    suspend fun getActivityDetail(
        @Path("activityId") activityId: Int,
        @Query("shopId") shopId: Int
    ): Response<ActivityDetail>

    @POST("/webapi/SalePage/GetSalePageRealTimeData/{productId}")
    suspend fun getSalePageRealTimeData(
        @Path("productId") productId: Int
    ): Response<SalePageRealTimeData>

    /**
     * takeCount is sent as the Take query value with no bounds check, so the server alone decides
     * how many items come back.
     */
    @GET("/webapi/MemberPurchasedSummary/GetLatestPurchasedList")
    suspend fun getLatestPurchasedList(
        @Query("ShopId") shopId: Int,
        @Query("Take") takeCount: Int
    ): Response<LatestPurchasedProduct>

    /**
     * Get invite promo code info.
     */
    @FormUrlEncoded
    @POST("webapi/MemberInvite/Inviter")
    suspend fun getInvitePromoCode(
        @Field("ShopId") shopId: Long,
        @Field("MemberId") memberId: Long
    ): Response<InvitePromoCodeResponse>

    /**
     * Get invite history.
     */
    @FormUrlEncoded
    @POST("webapi/MemberInvite/InviteHistory")
    suspend fun getInviteHistory(
        @Field("Type") type: String,
        @Field("Skip") startIndex: Int,
        @Field("Count") loadSize: Int,
        @Field("ShopId") shopId: Long,
        @Field("MemberId") memberId: Long
    ): Response<InviteHistoryResponse>

    /**
     * Get invite promo code detail info.
     */
    @GET("webapi/MemberInvite/InviteDetail")
    suspend fun getInvitePromoCodeDetail(
        @Query("ShopId") shopId: Long,
        @Query("PromotionEngineId") promotionEngineId: Long
    ): Response<InvitePromoCodeDetailResponse>

    /**
     * The fixed source, channel and device parameters come first, and Retrofit appends the six
     * arguments after them. The path has no leading slash, so it is resolved relative to the base
     * URL. The body is typed Any, so callers receive whatever generic structure the configured
     * converter produces and must inspect or cast it.
     */
    @GET("webapi/RapidCheckout/GetShoppingData?source=AndroidApp&channel=RapidCheckout&device=Mobile")
    suspend fun getMelnoLorOrderInfo(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("ServiceType") serviceType: String,
        @Query("PromoCode") promoCode: String,
        @Query("PromoCodePoolGroupId") poolGroupId: String,
        @Query("CyteRoVersion") cyteRoVersion: Int
    ): Response<Any>

    /**
     * The path has no leading slash, so it resolves relative to the base URL's path. The JSON body
     * comes from MelnoLorRequestBody.
     */
    @POST("webapi/RapidCheckout/Send")
    suspend fun requestMelnoLorPaymentUrl(
        @Body shoppingCartData: MelnoLorRequestBody
    ): Response<MelnoLorPayment>

    /**
     * A GET with a shopId query, parsed into PXPayPlusUpgradeStatus.
     */
    @GET("/webapi/ThirdPartyPay/GetMemberIsUpgradeToPXPayPlus")
    suspend fun getPxPayPlusUpgradeStatus(
        @Query("shopId") shopId: Int
    ): Response<PXPayPlusUpgradeStatus>

    /**
     * Reads shipping status for the current user, with shopId as the only input.
     */
    @GET("/webapi/MemberTradesOrder/GetShippingStatusForUser")
    suspend fun getShippingStatusForUser(
        @Query("shopId") shopId: Int
    ): Response<ShippingStatus>

    /**
     * The Kotlin name says trades order status while the path reads GetActiveOrders. It returns
     * TradesOrderStatus.
     */
    @GET("/webapi/MemberTradesOrder/GetActiveOrders")
    suspend fun getTradesOrderStatus(
        @Query("shopId") shopId: Int
    ): Response<TradesOrderStatus>

    /**
     * All six values are required Strings or an Int and are always present in the query string,
     * each percent-encoded by Retrofit where needed.
     */
    @GET("/webapi/SocialOfficialAccount/GetJoiningRewardInfo")
    suspend fun getLineJoiningRewardInfo(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("lang") lang: String,
        @Query("lineBindingRequestPage") lineBindingRequestPage: String,
        @Query("source") source: String,
        @Query("device") device: String
    ): Response<LineJoiningRewardInfo>

    // ShopCurrencyRate start
    @GET("/webapi/ShopCurrencyRate/GetCurrencyRate")
    suspend fun getCurrencyExchangeRate(
        @Query("shopId") shopId: Int
    ): Response<CurrencyExchangeRateResponse>
    // ShopCurrencyRate end

    /**
     * retrieve album list
     */
    @GET("/webapi/InfoModuleV2/GetAlbumList")
    suspend fun getAlbumList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int
    ): Response<AlbumModule>

    /**
     * retrieve article list
     */
    @GET("/webapi/InfoModuleV2/GetArticleList")
    suspend fun getArticleList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int
    ): Response<ArticleModule>

    /**
     * retrieve video list
     */
    @GET("/webapi/InfoModuleV2/GetVideoList")
    suspend fun getVideoList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int
    ): Response<VideoModule>

    /**
     * retrieve album detail
     */
    @GET("/webapi/InfoModuleV2/GetAlbumDetail")
    suspend fun getAlbumDetail(
        @Query("albumId") albumId: Int
    ): Response<InfoModuleAlbumDetail>

    /**
     * retrieve article detail
     */
    @GET("/webapi/InfoModuleV2/GetArticleDetail")
    suspend fun getArticleDetail(
        @Query("articleId") articleId: Int
    ): Response<InfoModuleArticleDetail>

    /**
     * retrieve video detail
     */
    @GET("/webapi/InfoModuleV2/GetVideoDetail")
    suspend fun getVideoDetail(
        @Query("videoId") videoId: Int
    ): Response<InfoModuleVideoDetail>

    // Scanner
    @GET("/webapi/gateway/scan/{shopId}/channelskuinfo")
    suspend fun getStandardScanResult(
        @Path("shopId") shopId: Int,
        @Query("barcode") barcode: String,
        @Query("lang") lang: String
    ): Response<StandardScanResultResponse>

    /**
     * Shares the gateway scan prefix with getStandardScanResult but targets productskuinfo, sends
     * no lang, and parses a ScanResultResponse from a different package. The barcode is
     * percent-encoded, so reserved characters in a scanned code do not break the query.
     */
    @GET("/webapi/gateway/scan/{shopId}/productskuinfo")
    suspend fun getPoyaScanResult(
        @Path("shopId") shopId: Int,
        @Query("barcode") barcode: String
    ): Response<ScanResultResponse>

    /**
     * A GET with a shopId query, returning MemberInfoDataRoot rather than the MemberInfoData of
     * the MemberService call.
     */
    @GET("/webapi/VipMemberInfoOfficialIndex/GetMemberInfo")
    suspend fun getCmsMemberCardMemberInfo(
        @Query("shopId") shopId: Int
    ): Response<MemberInfoDataRoot>

    /**
     * Both flags are always sent as true or false, so the server never receives the combined
     * request without them.
     */
    @GET("/webapi/ComplexMemberInfoOfficialIndex/GetComplexMemberInfo")
    suspend fun getComplexMemberInfo(
        @Query("shopId") shopId: Int,
        @Query("isEnableCRM") isEnableCRM: Boolean,
        @Query("isEnableMembershipCard") isEnableMembershipCard: Boolean
    ): Response<ComplexMemberInfoRoot>

    /**
     * Posts a TransferPointRequestBody as JSON and parses the reply as TransferPointData.
     */
    @POST("/webapi/MembershipCard/TransferPoint")
    suspend fun transferPoint(@Body body: TransferPointRequestBody): Response<TransferPointData>

    /**
     * get member card detail information
     */
    @POST("/webapi/MembershipCard/GetMembershipCardDetails")
    suspend fun getMemberCardsDetail(@Body body: MemberCardsDetailRequestBody): Response<MemberCardsDetailData>

    /**
     * set default member card
     */
    @POST("/webapi/MembershipCard/SetDefaultCard")
    suspend fun setDefaultMemberCard(@Body body: MemberDefaultCardSettingRequestBody): Response<MemberDefaultCardSettingData>

    /**
     * Takes no arguments, so the GET has neither a query string nor a body.
     */
    @GET("/webapi/AuthV5/AccountBindingStatus")
    suspend fun getAccountBindingStatus(): Response<AccountBindingStatus>
}
