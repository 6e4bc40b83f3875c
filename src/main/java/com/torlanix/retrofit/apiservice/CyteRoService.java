/*
 * Retrofit interface for the coupon (CyteRo) calls, each of which returns an RxJava Flowable of
 * the parsed reply. Most calls send their inputs as query parameters, even the POSTs. Only
 * getMemberCyteRoStatusList sends a JSON body. Two paths fix source=AndroidApp in the URL itself,
 * and Retrofit appends the annotated query parameters after it.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.cytero.CyteRoIncludeDetail;
import com.torlanix.data.model.cytero.CyteRoMemberList;
import com.torlanix.data.model.cytero.CyteRoPointList;
import com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode;
import com.torlanix.data.model.cytero.CyteRoProductListReturnCode;
import com.torlanix.data.model.cytero.CyteRoStatusList;
import com.torlanix.data.model.cytero.CyteRoStatusListBody;
import com.torlanix.data.model.cytero.CyteRoUsingList;
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Rx (Flowable) form of the coupon (CyteRo) web API, held by TorlaNixApiClient and
 * TorlaNixApiClientV2; {@link CyteRoServiceKt} is the suspend form on the same host.
 */
public interface CyteRoService {

    /**
     * The id, cyteRoSlaveId and SupportVersion parameters are appended after the fixed source
     * query. The SupportVersion key is capitalised, unlike the other keys in this interface.
     */
    @GET("/WebApi/CyteRo/GetCyteRoDetail?source=AndroidApp")
    Flowable<CyteRoIncludeDetail> getCyteRoDetail(@Query("id") long cyteRoId,
            @Query("cyteRoSlaveId") long slaveId,
            @Query("SupportVersion") int supportVersion);

    /**
     * A POST with no body: the shop, guid, member and coupon type all travel in the query string.
     * Here the caller passes source, instead of it being fixed in the path.
     */
    @POST("/WebApi/CyteRo/ClaimAllCyteRo")
    Flowable<ReturnCode> claimAllCoupon(@Query("shopId") int shopId,
            @Query("guid") String guid,
            @Query("source") String source,
            @Query("memberId") int memberId,
            @Query("cyteRoType") String cyteRoType);

    /**
     * The member's collected coupons of one type (all types when cyteRoType is null).
     */
    @GET("/WebApi/CyteRo/GetMemberCyteRoList")
    Flowable<CyteRoMemberList> getMemberCyteRoList(@Query("shopId") int shopId,
            @Query("cyteRoType") String cyteRoType);

    /**
     * The shop's coupons that members can exchange for loyalty points. The path is inferred from
     * the neighbouring CyteRo calls.
     */
    @GET("/WebApi/CyteRo/GetCyteRoPointList")
    Flowable<CyteRoPointList> getCyteRoPointList(@Query("shopId") int shopId);

    /**
     * This call sends its inputs as a JSON body (CyteRoStatusListBody), not as query parameters.
     * The trailing slash in the path is sent as written.
     */
    @POST("/Webapi/CyteRo/GetMemberCyteRoStatusList/")
    Flowable<CyteRoStatusList> getMemberCyteRoStatusList(@Body CyteRoStatusListBody body);

    /**
     * index is a boxed Integer, so Retrofit drops it from the query when it is null. Null String
     * parameters are dropped the same way, while shopId and cyteRoId are always sent.
     */
    @POST("/WebApi/CyteRo/ExchangePointCyteRo?source=AndroidApp")
    Flowable<ExchangePointCouponReturnCode> exchangePointCoupon(@Query("shopId") int shopId,
            @Query("cyteRoId") long cyteRoId,
            @Query("token") String token,
            @Query("index") Integer index,
            @Query("locationCode") String locationCode,
            @Query("secondaryCode") String secondaryCode,
            @Query("exchangeChannelType") String exchangeChannelType);

    /**
     * The coupon is identified by both cyteRoId and cyteRoSlaveId, as in getCyteRoDetail and
     * getCyteRoProductList.
     */
    @GET("/WebApi/CyteRo/GetCyteRoProductCategoryList")
    Flowable<CyteRoProductCategoryReturnCode> getCyteRoProductCategoryList(@Query("shopId") int shopId,
            @Query("cyteRoId") long cyteRoId,
            @Query("cyteRoSlaveId") long slaveId);

    /**
     * startIndex and maxCount page the coupon's product list, and orderBy is sent as a plain int.
     */
    @GET("/WebApi/CyteRo/GetCyteRoProductList")
    Flowable<CyteRoProductListReturnCode> getCyteRoProductList(@Query("shopId") int shopId,
            @Query("cyteRoId") long cyteRoId,
            @Query("orderBy") int orderBy,
            @Query("startIndex") int startIndex,
            @Query("maxCount") int maxCount,
            @Query("cyteRoSlaveId") long slaveId);

    /**
     * The member's coupon use (verification) history in the shop.
     */
    @GET("/WebApi/CyteRo/GetMemberCyteRoUsingList")
    Flowable<CyteRoUsingList> getCyteroUsingList(@Query("shopId") int shopId,
            @Query("memberId") long memberId);
}
