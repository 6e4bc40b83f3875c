/*
 * Declares Retrofit suspend calls for member coupon operations: status and coupon lists,
 * transferred coupons, detail, claiming by code or id, campaign barcodes, transfers,
 * location-bound collection and verification. List, transfer and location calls send JSON bodies.
 * The claim, barcode and verify POSTs put every argument in the query string, so Retrofit sends
 * them with an empty body. Several paths embed fixed queries such as source=AndroidApp, and
 * Retrofit appends the @Query values after them. Each method returns a Response, so HTTP failures
 * arrive as status codes, not exceptions.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.cytero.CampaignMemberBarcode
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoId
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusListBody
import com.torlanix.data.model.cytero.CyteRoVerify
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.cytero.v2.CollectAssignLocationCouponRequest
import com.torlanix.data.model.cytero.v2.CollectAssignLocationCouponResponse
import com.torlanix.data.model.cytero.v2.MemberCouponRequest
import com.torlanix.data.model.cytero.v2.MemberCouponResponse
import com.torlanix.data.model.cytero.v2.TransferCouponRequest
import com.torlanix.data.model.cytero.v2.TransferCouponResponse
import com.torlanix.data.model.cytero.v2.TransferredCouponRequest
import com.torlanix.data.model.cytero.v2.TransferredCouponResponse
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CyteRoServiceKt {

    /**
     * The trailing slash is part of the path and is sent as written.
     */
    @POST("/Webapi/CyteRo/GetMemberCyteRoStatusList/")
    suspend fun getMemberCyteRoStatusList(@Body body: CyteRoStatusListBody): Response<CyteRoStatusList>

    @POST("/webapi/CouponV2/GetTransferCouponIdList")
    suspend fun getTransferredCouponList(@Body request: TransferredCouponRequest): Response<TransferredCouponResponse>

    /**
     * The query key capitalization varies between SupportVersion and cyteRoSlaveId, and it is
     * sent exactly as written.
     */
    @GET("/WebApi/CyteRo/GetCyteRoDetail?source=AndroidApp")
    suspend fun getCyteRoDetail(
        @Query("id") cyteRoId: Long,
        @Query("cyteRoSlaveId") slaveId: Long,
        @Query("SupportVersion") supportVersion: Int,
    ): Response<CyteRoIncludeDetail>

    /**
     * Sends no body; the five query values follow the fixed source=AndroidApp, and
     * requestCouponType goes out under the key CyteRoType.
     */
    @POST("/WebApi/CyteRo/SetMemberCyteRoByCode?source=AndroidApp")
    suspend fun setMemberCyteRoByCodeWithType(
        @Query("ShopId") shopId: Int,
        @Query("Code") code: String,
        @Query("GUID") guid: String,
        @Query("CyteRoType") requestCouponType: String,
        @Query("SupportVersion") supportVersion: Int,
    ): Response<MemberCouponSetupReturnData>

    @POST("/webapi/CouponV2/GetMemberCouponList")
    suspend fun getMemberCouponList(@Body request: MemberCouponRequest): Response<MemberCouponResponse>

    /**
     * Unlike the code-based claim above, this call sends no ShopId, and couponId is sent under
     * CyteRoId.
     */
    @POST("/WebApi/CyteRo/SetMemberCyteRoByCyteRoId?source=AndroidApp")
    suspend fun setMemberCyteRoByCyteRoId(
        @Query("CyteRoId") couponId: Long,
        @Query("GUID") guid: String,
        @Query("SupportVersion") supportVersion: Int,
        @Query("CyteRoType") cyteRoType: String,
    ): Response<MemberCouponSetupReturnData>

    /**
     * Uses the lower-case key cyteRoId where setMemberCyteRoByCyteRoId uses CyteRoId, so the two
     * calls spell the same id differently on the wire.
     */
    @POST("/WebApi/CyteRo/SetMemberFirstDownloadCyteRoByCyteRoId/")
    suspend fun setMemberFirstDownloadCyteRoByCyteRoId(
        @Query("cyteRoId") couponId: Long,
        @Query("GUID") guid: String,
    ): Response<CyteRoFirstDownloadByCyteRoId>

    /**
     * Argument names differ from the wire keys: cyteRoId is sent as campaignId, cyteRoSlaveId as
     * campaignSlaveId, and isToVerify as IsForVerifyData with the value true or false.
     */
    @POST("/webapi/CyteRo/GetCampaignMemberBarcode?source=AndroidApp")
    suspend fun getCampaignUsingBarcode(
        @Query("campaignType") campaignType: String,
        @Query("shopId") shopId: Int,
        @Query("campaignId") cyteRoId: Long,
        @Query("campaignSlaveId") cyteRoSlaveId: Long,
        @Query("SupportVersion") supportVersion: Int,
        @Query("IsForVerifyData") isToVerify: Boolean,
    ): Response<CampaignMemberBarcode>

    @POST("/webapi/CouponV2/TransferECoupon")
    suspend fun transferCoupon(@Body request: TransferCouponRequest): Response<TransferCouponResponse>

    @POST("/webapi/LocationV2/GetLocationDetailList")
    suspend fun getLocationDetailList(@Body request: LocationDetailListRequest): Response<LocationDetailListResponse>

    @POST("/webapi/CouponV2/DistributeCyteroWithLocation?source=AndroidApp")
    suspend fun collectAssignLocationCouponByCyteRoId(@Body request: CollectAssignLocationCouponRequest): Response<CollectAssignLocationCouponResponse>

    /**
     * This path has no leading slash, so it resolves under the base URL's path, and the fixed
     * source and device queries come before ShopId, CyteRoId, cyteRoSlaveId and appVer.
     */
    @POST("WebAPI/CyteRo/Verify?source=AndroidApp&device=Mobile")
    suspend fun setCyteRoVerify(
        @Query("ShopId") shopId: Int,
        @Query("CyteRoId") cyteroId: Long,
        @Query("cyteRoSlaveId") slaveId: Long,
        @Query("appVer") appVer: String,
    ): Response<CyteRoVerify>
}
