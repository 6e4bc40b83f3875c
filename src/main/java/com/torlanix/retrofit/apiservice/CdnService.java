package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.layout.RecommendTelreMexReturnCode;
import com.torlanix.data.model.promotion.v2.PromoteSalePage;
import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.util.Map;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Rx (Flowable) form of the CDN web API, held by TorlaNixApiClient and TorlaNixApiClientV2;
 * {@link CdnServiceKt} is the suspend form on the same host.
 */
public interface CdnService {

    /**
     * The params map carries the indexed cidList[n] keys, maxCount, orderBy and startIndex.
     */
    @GET("/webapi/SalePage/GetRecommendTelreMex/{shopId}")
    Flowable<RecommendTelreMexReturnCode> getRecommendTelreMex(@Path("shopId") int shopId,
            @QueryMap Map<String, String> params);

    @GET("/webapi/Sku/GetSkuPopupInfo/{shopId}/{salePageId}/{supportVersion}")
    Flowable<SalePageV2Info> getSalePageV2Info(@Path("shopId") int shopId,
            @Path("salePageId") String salePageId,
            @Path("supportVersion") int supportVersion,
            @Query("source") String source,
            @Query("hasShow2LevelAllImageList") boolean isShow);

    /**
     * One promotion's detail for the old (v2) promotion page. The path is inferred (the
     * PromotionV2 controller of CdnServiceKt.getShopPromotionDiscountList).
     */
    @GET("/webapi/PromotionV2/GetDetail/{shopId}/{promotionId}")
    Flowable<PromotionV2Detail> getPromotionV2Detail(@Path("shopId") int shopId,
            @Path("promotionId") int promotionId);

    /** One page of a promotion's sale pages (PromoteTelreMexSubscriber reads the whole reply). */
    @GET("/webapi/Promotion/GetTelreMex/{shopId}/{promotionId}")
    Flowable<PromoteSalePage> getPromoteTelreMex(@Path("shopId") int shopId,
            @Path("promotionId") int promotionId,
            @Query("categoryId") int categoryId,
            @Query("startIndex") int startIndex,
            @Query("maxCount") int maxCount);

    @GET("/webapi/Shop/GetVipMemberDisplaySettings/{shopId}")
    Flowable<VIPMemberDisplaySettings> getVIPMemberDisplaySettings(@Path("shopId") int shopId);

    @GET("webapi/Shop/GetShopPayShippingTypeDisplaySettingList/{shopId}")
    Flowable<ShopPayShippingReturnCode> getShopPayShippingTypeDisplaySettingList(@Path("shopId") int shopId,
            @Query("appVer") String appVer);

    /** Rx form of {@link CdnServiceKt#getShopIntroduction}: the shop's introduction and note. */
    @GET("/webapi/Shop/GetShopintroductionV2/{shopId}")
    Flowable<ShopIntroduction> getShopIntroduction(@Path("shopId") int shopId);
}
