/*
 * Forwards coupon requests to the service held in couponService and unwraps each reply with
 * unwrapBody, so callers get the response model directly. Some methods pass a caller-built body
 * straight through, others build a request object from plain parameters first. couponService is
 * shared by every method and has to be assigned before any of them runs. Every method is a suspend
 * function, so it can only be called from a coroutine or another suspend function.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.cytero.CampaignMemberBarcode
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoId
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusListBody
import com.torlanix.data.model.cytero.CyteRoVerify
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.cytero.v2.CollectAssignLocationCouponRequest
import com.torlanix.data.model.cytero.v2.CollectAssignLocationCouponResponse
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCouponRequest
import com.torlanix.data.model.cytero.v2.MemberCouponResponse
import com.torlanix.data.model.cytero.v2.TransferCouponRequest
import com.torlanix.data.model.cytero.v2.TransferCouponResponse
import com.torlanix.data.model.cytero.v2.TransferredCouponRequest
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.retrofit.apiservice.CyteRoServiceKt

object CouponApi {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so setup
     * code must set it before the first call. Assigning it again sends every later call to the new
     * service.
     */
    lateinit var couponService: CyteRoServiceKt

    /**
     * The caller's coupon numbers become the request's couponIdList field. The return type is
     * whatever unwrapBody yields for this call.
     */
    suspend fun getTransferredCouponList(
        shopId: Int,
        couponNumbers: ArrayList<Long>
    ) = couponService.getTransferredCouponList(
        TransferredCouponRequest(
            shopId = shopId,
            couponIdList = couponNumbers
        )
    ).unwrapBody()

    /**
     * offset and limit go through unchanged for paging. channel and sort are sent as their enum
     * values, unlike couponType.
     */
    suspend fun getMemberCouponList(
        shopId: Int,
        supportVersion: Int,
        offset: Int,
        limit: Int,
        couponType: CouponType,
        customCouponTypeId: Long,
        channel: CouponChannel,
        catalogId: Long,
        sort: CouponSort,
        couponIds: List<Long>
    ): MemberCouponResponse {
        // The coupon type is sent as its raw value rather than the enum.
        val request = MemberCouponRequest(
            shopId = shopId,
            supportVersion = supportVersion,
            offset = offset,
            limit = limit,
            couponType = couponType.value,
            customCouponTypeId = customCouponTypeId,
            channel = channel,
            catalogId = catalogId,
            sort = sort,
            couponIds = couponIds
        )
        // unwrapBody turns the service reply into the MemberCouponResponse this method declares.
        return couponService.getMemberCouponList(request).unwrapBody()
    }

    /**
     * The caller builds the body; this method only forwards it and unwraps the reply.
     */
    suspend fun getMemberCyteRoStatusList(body: CyteRoStatusListBody): CyteRoStatusList =
        couponService.getMemberCyteRoStatusList(body).unwrapBody()


    /**
     * The request's source field is always "AndroidApp", and callers cannot change it. Every other
     * field comes from the parameters.
     */
    suspend fun collectAssignLocationCouponByCyteRoId(
        shopId: Int,
        cyteRoId: Long,
        locationCode: String,
        guid: String,
        supportVersion: Int
    ): CollectAssignLocationCouponResponse = couponService.collectAssignLocationCouponByCyteRoId(
        CollectAssignLocationCouponRequest(
            shopId = shopId,
            cyteRoId = cyteRoId,
            locationCode = locationCode,
            guid = guid,
            source = "AndroidApp",
            supportVersion = supportVersion
        )
    ).unwrapBody()


    /**
     * All fields are set by name, so reordering this method's parameters cannot swap values in the
     * request.
     */
    suspend fun transferCoupon(
        shopId: Int,
        cyteRoId: Long,
        cyteRoSlaveId: Long,
        cellPhone: String,
        aliasCode: String
    ): TransferCouponResponse = couponService.transferCoupon(
        TransferCouponRequest(
            shopId = shopId,
            cyteRoId = cyteRoId,
            cyteRoSlaveId = cyteRoSlaveId,
            cellPhone = cellPhone,
            aliasCode = aliasCode
        )
    ).unwrapBody()

    /**
     * This is a pass-through that adds nothing to the caller's request.
     */
    suspend fun getLocationDetailList(request: LocationDetailListRequest): LocationDetailListResponse =
        couponService.getLocationDetailList(request).unwrapBody()

    /**
     * shopId is a Long here, while most other methods take an Int.
     */
    suspend fun getCouponDetail(
        shopId: Long,
        couponId: Long,
        memberId: Int
    ): CyteRoIncludeDetail {
        // Arguments are passed by position as shopId, couponId, memberId, so their order must
        // match getCyteRoDetail's parameters.
        return couponService.getCyteRoDetail(
            shopId,
            couponId,
            memberId
        ).unwrapBody()
    }

    suspend fun setMemberCyteRoByCyteRoId(
        couponId: Long,
        guid: String,
        supportVersion: Int,
        cyteRoType: String
    ): MemberCouponSetupReturnData {
        // Named arguments keep each value tied to its parameter even if the service's parameter
        // order changes.
        return couponService.setMemberCyteRoByCyteRoId(
            couponId = couponId,
            guid = guid,
            supportVersion = supportVersion,
            cyteRoType = cyteRoType
        ).unwrapBody()
    }


    /**
     * The coupon type is a plain String here, not the CouponType enum used by getMemberCouponList.
     */
    suspend fun setMemberCyteRoByCodeWithType(
        shopId: Int,
        code: String,
        guid: String,
        requestCouponType: String,
        supportVersion: Int
    ): MemberCouponSetupReturnData {
        return couponService.setMemberCyteRoByCodeWithType(
            shopId = shopId,
            code = code,
            guid = guid,
            requestCouponType = requestCouponType,
            supportVersion = supportVersion
        ).unwrapBody()
    }

    /**
     * Only the coupon id and guid are sent, with no shop id or support version.
     */
    suspend fun setMemberFirstDownloadCyteRoByCyteRoId(couponId: Long, guid: String): CyteRoFirstDownloadByCyteRoId {
        return couponService.setMemberFirstDownloadCyteRoByCyteRoId(
            couponId = couponId,
            guid = guid
        ).unwrapBody()
    }

    /**
     * Arguments are passed by position, so their order must match setCyteRoVerify. cid and
     * cyteroCodey are both Long, so swapping them still compiles and sends wrong values.
     */
    suspend fun setCouponVerify(
        shopId: Int,
        cid: Long,
        cyteroCodey: Long,
        stcd: String
    ): CyteRoVerify = couponService.setCyteRoVerify(shopId, cid, cyteroCodey, stcd).unwrapBody()

    /**
     * All six arguments are passed by position. shopId and couponId are both Long, so swapping
     * them still compiles and sends the wrong values.
     */
    suspend fun getCampaignUsingBarcode(
        barcodeType: String,
        barcodeResult: Int,
        shopId: Long,
        couponId: Long,
        categoryId: Int,
        forceShow: Boolean
    ): CampaignMemberBarcode = couponService.getCampaignUsingBarcode(barcodeType, barcodeResult, shopId, couponId, categoryId, forceShow).unwrapBody()

}
