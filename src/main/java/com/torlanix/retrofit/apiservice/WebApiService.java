package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.brivanor.CountryCityEntity;
import com.torlanix.data.model.brivanor.MemberInfoData;
import com.torlanix.data.model.brivanor.MembershipCardMeta;
import com.torlanix.data.model.brivanor.PhantomMember;
import com.torlanix.data.model.brivanor.RegistrationSettingToggle;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult;
import com.torlanix.data.model.brivanor.TransactionReturnCode;
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberItemData;
import com.torlanix.data.model.brivanor.VipMemberPostData;
import com.torlanix.data.model.brivanor.presentvalidation.DispatchFirstDownloadPresentResponse;
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGet;
import com.torlanix.data.model.login.GetCountryProfileListResponse;
import com.torlanix.data.model.newo2o.LocationListRoot;
import com.torlanix.data.model.notify.EmailNotification;
import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.notify.UpdateEmailNotification;
import com.torlanix.data.model.referee.IsHasRefereeInfo;
import com.torlanix.data.model.referee.LocationRefereeSetting;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeLocationList;
import com.torlanix.data.model.promotion.FreeGiftSalePage;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.basket.Basket;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.shoppingcart.prilavik.PrilaVik;
import com.torlanix.data.model.shoppingcart.v4.PayTypeChannelListResponse;
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Rx (Flowable) form of the web API, held by TorlaNixApiClient and TorlaNixApiClientV2;
 * {@link WebApiServiceKt} is the suspend form on the same host.
 */
public interface WebApiService {

    /**
     * The body is the raw response text; callers only wait for it to finish.
     */
    /**
     * Real-time data of one sale page; the POST sends only the path id and no body.
     */
    @POST("/webapi/SalePage/GetSalePageRealTimeData/{productId}")
    Flowable<SalePageRealTimeData> getSalePageRealTimeData(@Path("productId") int productId);

    /**
     * The free gift sale page (title, short description, images) of the given sale page id.
     */
    @GET("/webapi/SalePage/GetIsGiftSalePage/{salePageId}")
    Flowable<FreeGiftSalePage> getIsGiftSalePage(@Path("salePageId") int salePageId);

    @FormUrlEncoded
    @POST("/webapi/TraceTelreMex/InsertItem/")
    Flowable<String> getTraceSalePageInsertItem(@Field("salePageId") String salePageId,
            @Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV2/RemoveItem/")
    Flowable<String> getShoppingCartRemoveItem(@Field("shopId") int shopId,
            @Field("salePageId") long salePageId,
            @Field("saleProductSKUId") long saleProductSKUId,
            @Field("salePageSeq") int salePageSeq,
            @Field("optionalTypeDef") String optionalTypeDef,
            @Field("optionalTypeId") int optionalTypeId);

    /**
     * The count comes back as plain text.
     */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV2/GetCount")
    Flowable<String> getShoppingCartItemCount(@Field("shopId") String shopId);

    /**
     * Puts the items of a send-to-cart code (from a shared cart link) into the member's cart. The
     * path and field names are inferred (same ShoppingCart controllers as the calls above).
     */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/SendToCart")
    Flowable<SendToCartReturnCode> getSendToCart(@Field("shopId") int shopId,
            @Field("sendToCartCode") String sendToCartCode);

    /**
     * The shop's pay type channels for the checkout pay settings. The path is inferred (same
     * ShoppingCart controllers as the calls above).
     */
    @GET("/webapi/ShoppingCartV4/GetPayTypeChannelList")
    Flowable<PayTypeChannelListResponse> getPayTypeChannelList(@Query("shopId") int shopId);

    /**
     * The shop's buy-extra sale pages offered in the cart. The path is inferred (same ShoppingCart
     * controllers as the calls above).
     */
    @GET("/webapi/ShoppingCartV4/GetPurchaseExtraSalePageList")
    Flowable<PrilaVik> getPrilaVikData(@Query("shopId") int shopId);

    /**
     * The shop's threshold buy-extra block: sale pages plus the amount the cart must reach. The
     * path is inferred like the one above.
     */
    @GET("/webapi/ShoppingCartV4/GetThresholdPurchaseExtraSalePageList")
    Flowable<PrilaVik> getThresholdPrilaVikData(@Query("shopId") int shopId);

    @GET("/WebAPI/countryProfile/GetCountryProfileListByShopId")
    Flowable<GetCountryProfileListResponse> getCountryProfileList(@Query("shopId") int shopId);

    @GET("/webapi/AppReferee/GetAppRefereeProfile/")
    Flowable<LocationRefereeSetting> getAppRefereeProfile(@Query("shopid") int shopId);

    @GET("/webapi/AppReferee/GetAppRefereeLocationList/")
    Flowable<RefereeLocationList> getAppRefereeLocationList(@Query("shopid") int shopId);

    // Path and query names follow the other AppReferee calls; not confirmed against the server.
    @GET("/webapi/AppReferee/GetAppRefereeEmployeeList/")
    Flowable<RefereeEmployeeList> getLocationEmployeeList(@Query("shopid") int shopId,
            @Query("locationId") int locationId);

    @POST("/webapi/AppReferee/GetAppReferee")
    Flowable<IsHasRefereeInfo> getIsHasReferee(@Query("shopid") int shopId,
            @Query("guid") String guid,
            @Query("IsRequireLogin") boolean isRequireLogin);

    @GET("/WebApi/LoyaltyPoint/GetPoints")
    Flowable<TotalBalancePointReturnCode> getLoyaltyPoints(@Query("shopId") int shopId,
            @Query("cardCode") String cardCode);

    /**
     * One page of the point transactions of a card: startIndex is the offset, maxCount the page size.
     */
    @GET("/WebApi/LoyaltyPoint/GetTransactions")
    Flowable<TransactionReturnCode> getTransaction(@Query("shopId") int shopId,
            @Query("startIndex") int startIndex,
            @Query("maxCount") int maxCount,
            @Query("cardCode") String cardCode);

    @GET("/WebApi/LoyaltyPoint/GetIsTransactionLinkEnable")
    Flowable<TransactionLinkEnableResult> getIsTransactionLinkEnable(@Query("shopId") int shopId);

    /** Same endpoint as WebApiServiceKt.getMemberInfo(shopId), for the Rx member card load. */
    @FormUrlEncoded
    @POST("/webapi/MemberService/GetMemberInfo")
    Flowable<MemberInfoData> getMemberInfo(@Field("ShopId") int shopId);

    /** Same endpoint as WebApiServiceKt.getMemberCardMeta(), for the Rx member card load. */
    @GET("/webapi/MembershipCard/GetCardMetas")
    Flowable<MembershipCardMeta> getMemberCardMetas();

    /** Rx form of WebApiServiceKt.getIsPhantomMember(): whether the member is a phantom member. */
    @POST("/webapi/MemberV2/IsPhantomMember")
    Flowable<PhantomMember> getIsPhantomMember();

    @GET("/webapi/AppNotification/GetEmailNotificationSetting")
    Flowable<EmailNotification> getEmailNotificationSetting(@Query("shopId") int shopId);

    @POST("/webapi/AppNotification/UpdateEmailNotificationSetting")
    Flowable<UpdateEmailNotification> updateEmailNotificationSetting(@Query("shopId") int shopId,
            @Body EmailNotificationData data);

    @GET("/webapi/AppNotification/GetAllAppPushProfileDataV2")
    Flowable<NotifyProfileReturnCode> getAllAppPhshProfileDataV2(@Query("guid") String guid);

    @POST("/webapi/AppNotification/SetAppPushProfileDataV2")
    Flowable<ReturnCode> setAPPPushProfileDataV2(@Body NotifyProfileInputData data);

    /**
     * Rx form of WebApiServiceKt.insertAppReferee; the link click time and source type go with it
     * as in the login calls, and a null value is left out of the query.
     */
    @GET("/webapi/AppReferee/InsertAppReferee")
    Flowable<RefereeInsert> insertAppReferee(@Query("guid") String guid,
            @Query("shopId") int shopId,
            @Query("locationId") int locationId,
            @Query("empId") Integer empId,
            @Query("isRequireLogin") boolean isRequireLogin,
            @Query("linkClickedTime") String linkClickedTime,
            @Query("appRefereeSourceTypeDef") String sourceTypeDef);

    /**
     * Hands out the first-download present (coupons or a member present) once, after login.
     */
    @POST("/webapi/ShopMemberPresent/DispatchFirstDownloadPresent")
    Flowable<DispatchFirstDownloadPresentResponse> dispatchFirstDownloadPresent(@Query("shopId") int shopId);

    /**
     * The shop's member present of one type (TypeDef, e.g. FirstDownload), asked before login.
     * The path is inferred from the response model's name (same ShopMemberPresent controller as
     * Validation and DispatchFirstDownloadPresent).
     */
    @GET("/webapi/ShopMemberPresent/Get")
    Flowable<MemberPresentGet> getShopMemberPresent(@Query("shopId") int shopId, @Query("TypeDef") String type);

    /**
     * One page of the shop's notification messages (newest first), from startIndex, at most
     * maxCount. The path is inferred (same AppNotification controller as the settings above).
     */
    @GET("/webapi/AppNotification/GetFrontendList")
    Flowable<ArrayList<NotifyMessage>> getFrontendList(@Query("shopId") int shopId,
            @Query("startIndex") int startIndex,
            @Query("maxCount") int maxCount);

    /**
     * Rx form of WebApiServiceKt.getVipInfo: the member's VIP data; isBinding asks for the
     * location-member binding data too.
     */
    @FormUrlEncoded
    @POST("/webapi/VipMember/GetVipInfo")
    Flowable<VipMemberDataRoot> getVipInfo(@Field("shopId") int shopId,
            @Field("isBinding") boolean isBinding);

    /**
     * Rx form of WebApiServiceKt.getVIPMemberItem: the member-setting form items.
     */
    @GET("/webapi/VipMember/GetVIPMemberItemV2")
    Flowable<VipMemberItemData> getVIPMemberItem(@Query("shopId") int shopId,
            @Query("memberCardId") long memberCardId,
            @Query("ruleEnum") int ruleEnum,
            @Query("appVer") String appVer,
            @Query("isDropDownListAddress") boolean isDropDownListAddress);

    /**
     * Whether the shop's registration setting is switched on (Data). The path is inferred (same
     * VipMember controller as UpdateVIPMemberForRegistrationSetting).
     */
    @GET("/webapi/vipmember/GetRegistrationSettingToggle")
    Flowable<RegistrationSettingToggle> getRegistrationSettingToggle(@Query("shopId") int shopId);

    /**
     * The member fields the registration setting asks to fill. The path is inferred (the Get
     * counterpart of UpdateVIPMemberForRegistrationSetting).
     */
    @GET("/webapi/vipmember/GetVIPMemberItemForRegistrationSetting")
    Flowable<VIPMemberRegistrationSetting> getVIPMemberItemForRegistrationSetting(@Query("shopId") int shopId);

    /**
     * The countries of the member-setting form with their cities and address forms. The path is
     * inferred (same VipMember controller as the item list above).
     */
    @GET("/webapi/VipMember/GetCountryCityList")
    Flowable<ArrayList<CountryCityEntity>> getCountryCityList(@Query("shopId") int shopId,
            @Query("memberCardId") long memberCardId);

    /**
     * The default location country for a country profile; Data holds the country alias code. The
     * path is inferred (same VipMember controller).
     */
    @GET("/webapi/VipMember/GetDefaultLocationCountry")
    Flowable<ReturnCode> getDefaultLocationCountry(@Query("shopId") int shopId,
            @Query("countryProfileId") String countryProfileId);

    /**
     * Binds the member to the shop's location membership with the filled-in member form. The path
     * is inferred (same VipMember controller as InsertOrUpdateVIPMember).
     */
    @POST("/webapi/VipMember/BindingShopLocationVIPMember")
    Flowable<ReturnCode> bindingShopLocationVIPMember(@Body VipMemberPostData postData);

    /**
     * One promotion's detail: the promotion, its target sale pages and, for category promotions,
     * the sale pages by shop category. startIndex and maxCount page the sale pages; a null value
     * is left out of the query. The path is inferred (same Promotion controller as
     * CdnService.getPromoteTelreMex).
     */
    @GET("/webapi/Promotion/GetPromotionDetailList")
    Flowable<PromotionDetail> getPromotionDetailList(@Query("promotionId") int promotionId,
            @Query("startIndex") Integer startIndex,
            @Query("maxCount") Integer maxCount);

    /**
     * Old (v2) promotion basket: sends the basket (a CalculateBasketItem as JSON) and gets back the
     * discount and condition texts. The path and the field names are inferred (same Promotion
     * controller as getPromotionDetailList; form field as PromotionEngine/Calculate).
     */
    @FormUrlEncoded
    @POST("/webapi/Promotion/Calculate")
    Flowable<Basket> getBasketListAfterCalculate(@Field("promotionDetailDiscount") String basketItemValue,
            @Query("lang") String lang);

    /**
     * The shop's store locations; Retrofit leaves out the null parameters.
     */
    @GET("/webapi/LocationV2/GetLocationList")
    Flowable<LocationListRoot> getLocationList(@Query("shopId") int shopId,
            @Query("lat") Double lat,
            @Query("lon") Double lon,
            @Query("isEnableRetailStore") Boolean isEnableRetailStore);
}
